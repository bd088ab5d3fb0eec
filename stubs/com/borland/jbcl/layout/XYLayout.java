// Stand-in for JBuilder's XYLayout, which no registry serves: absolute placement of components,
// handed on to AbsoluteLayout.
package com.borland.jbcl.layout;

import org.netbeans.lib.awtextra.AbsoluteLayout;

public class XYLayout extends AbsoluteLayout {
}
