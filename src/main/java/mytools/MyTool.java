/*
 * A button that shows only its icon, carries its name for lookup by getName, and passes clicks to
 * the given listener.
 */
package mytools;

import images.CPIcon;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * A tool button: shows its icon, gives its tip, and sends its action to the listener.
 */
public class MyTool extends JButton {
    public MyTool(CPIcon icon, String cmd, String name, String mnemonic,
            String tip, String type, boolean dropable, ActionListener l) {
        super(icon);
        setName(name);
        setToolTipText(tip);
        addActionListener(l);
    }
}
