/*
 * Wraps ImageIcon so that tool buttons take a CPIcon loaded from a file path.
 */
package images;

import javax.swing.ImageIcon;

/**
 * An icon read from an image file; the path is relative to the working folder.
 */
public class CPIcon extends ImageIcon {
    public CPIcon(String path) {
        super(path);
    }
}
