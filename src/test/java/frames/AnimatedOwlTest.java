/*
 * Checks that "activity_flapping" changes on a MainWindow show the glass pane while true and hide
 * it when false, and that other property names leave it as it is. It also checks that the glass
 * pane's cursor keeps stepping through frames named "flap" plus a digit, even after the pane is
 * hidden.
 */
package frames;

import static org.junit.Assert.*;

import circlePack.MainWindow;

import java.awt.Component;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class AnimatedOwlTest {
    MainWindow frame;

    /**
     * Polls every 20 ms, up to 200 times (about 4 seconds), until the cursor name differs from
     * other, then returns the current name whether or not it changed.
     */
    String cursorName(Component glass, String other) throws Exception {
        for (int i = 0; i < 200 && glass.getCursor().getName().equals(other); i++) Thread.sleep(20);
        return glass.getCursor().getName();
    }

    @Test public void flappingTogglesGlassAndCyclesFrames() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame = new MainWindow());
        Component glass = frame.getGlassPane();
        frame.firePropertyChange("activity_flapping", false, true);
        assertTrue(glass.isVisible());
        frame.firePropertyChange("other", false, true);
        assertTrue(glass.isVisible());
        frame.firePropertyChange("activity_flapping", true, false);
        assertFalse(glass.isVisible());
        String first = cursorName(glass, glass.getCursor().getName());
        // substring(4) drops "flap", and the next frame wraps modulo 10, so flap9 is followed by
        // flap0.
        int n = Integer.parseInt(first.substring(4));
        assertEquals("flap" + (n + 1) % 10, cursorName(glass, first));
    }
}
