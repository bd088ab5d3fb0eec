// Stand-in for JBuilder's XYConstraints: a component's x, y, width and height for XYLayout.
package com.borland.jbcl.layout;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class XYConstraints extends AbsoluteConstraints {
    public XYConstraints(int x, int y, int w, int h) {
        super(x, y, w, h);
    }
}
