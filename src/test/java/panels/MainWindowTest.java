/*
 * Builds a fresh MainWindow on the Swing thread before each test and drives it as a user would:
 * typing into the console, moving the mouse, setting Screen controls and clicking the Display,
 * Data and Write buttons. It then checks the status bar, the debug log, packing values, canvas
 * pixels and the files the stub engine writes. Because the window's parts are static fields, each
 * build replaces the ones the previous test used, so tests do not see each other's widgets.
 */
package panels;

import static org.junit.Assert.*;

import circlePack.MainWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * What the main window does, as MainWindow builds it.
 */
public class MainWindowTest {
    MainWindow frame;
    SimpleScriptPanel console;
    /**
     * Files made here are deleted after each test, so names like a.txt can be reused from test to
     * test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before public void build() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame = new MainWindow());
        console = MainWindow.commandPanel;
    }

    // types a line after the prompt and presses Enter
    void enter(String line) {
        console.insertText(line);
        // Enter is sent with the caret at the end of the document, as it would be right after
        // typing.
        console.textArea.setCaretPosition(console.doc.getLength());
        console.keyPressed(new KeyEvent(console.textArea, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
    }

    // a component under c with this name or button text
    static Component find(Container c, String key) {
        for (Component k : c.getComponents()) {
            if (key.equals(k.getName()) || (k instanceof AbstractButton && key.equals(((AbstractButton) k).getText())))
                return k;
            // Searches depth first in component order, so the first match wins; returns null when
            // nothing under c matches.
            if (k instanceof Container && find((Container) k, key) != null) return find((Container) k, key);
        }
        return null;
    }

    static String read(File f) throws Exception {
        // Decodes with the platform charset; the files written here hold only ASCII letters.
        return new String(Files.readAllBytes(f.toPath()));
    }

    String text() {
        return console.textArea.getText();
    }

    @Test public void startShowsAllParts() {
        assertTrue(SwingUtilities.isDescendingFrom(MainWindow.activeCanvas, frame));
        assertTrue(SwingUtilities.isDescendingFrom(console, frame));
        assertTrue(SwingUtilities.isDescendingFrom(MainWindow.supportPanel, frame));
        assertTrue(SwingUtilities.isDescendingFrom(MainWindow.statusPanel, frame));
        assertTrue(text().startsWith("Welcome to CPack 1.0"));
        String[] tabs = {"Msg/Scratch", "Errors", "Display", "Data", "Lists", "Screen", "Mobius",
            "Function", "Write", "PostScript", "Web Browser"};
        assertEquals(tabs.length, MainWindow.supportPanel.tabbedPane.getTabCount());
        // Each tab is selected in turn, so a tab that throws when shown fails the test.
        for (int i = 0; i < tabs.length; i++) {
            MainWindow.supportPanel.tabbedPane.setSelectedIndex(i);
            assertEquals(tabs[i], MainWindow.supportPanel.tabbedPane.getTitleAt(i));
        }
    }

    @Test public void consoleRunsCommands() throws Exception {
        File a = tmp.newFile("a.txt"), b = tmp.newFile("b.txt");
        assertTrue(text().endsWith("> "));
        // Two commands on one line: the stub engine writes each file with its option letters, a
        // gets "c" and b gets "r", and the status bar counts 2.
        enter("write -c " + a + "; write -r " + b);
        assertEquals("2", StatusPanel.cmdCount.getText());
        assertEquals("c", read(a));
        assertEquals("r", read(b));
        // An empty line runs nothing. The count shows 0, and the console prints 0 before the next
        // prompt.
        enter("");
        assertEquals("0", StatusPanel.cmdCount.getText());
        assertTrue(text().endsWith("\n0\n> "));
        // The stub engine fails unknown commands, so the parser flashes this one into the status
        // bar and appends it to the debug log.
        enter("nosuch");
        assertEquals("Command failed: nosuch", StatusPanel.errorMsgs.getText());
        assertTrue(MainWindow.supportPanel.debugArea.getText().endsWith("Command failed: nosuch\n"));
        // typing on an old line lands at the end
        console.textArea.setCaretPosition(0);
        console.keyTyped(new KeyEvent(console.textArea, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x'));
        assertTrue(text().endsWith("> x"));
        // mouse button 3 pastes the selection
        console.textArea.select(0, 7);
        console.mouseReleased(new MouseEvent(console.textArea, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON3));
        assertTrue(text().endsWith("> xWelcome"));
    }

    @Test public void parserSplitsCountsAndFlashes() throws Exception {
        int[] flaps = {0};
        // Each parseCmd fires two changes, false to true and then true to false, so the two calls
        // below give 4.
        frame.addPropertyChangeListener("activity_flapping", e -> flaps[0]++);
        StatusPanel.errorMsgs.setText("");
        // Only blanks between semicolons: nothing is passed to the engine, and the result is 0.
        assertEquals(0, MainWindow.commandParser.parseCmd(" ; ;", true));
        // Three pieces: the write with a file name runs, the empty piece is skipped, and nosuch
        // fails. With flash false, the status bar stays empty.
        assertEquals(1, MainWindow.commandParser.parseCmd(" write " + tmp.newFile() + " ;;nosuch", false));
        assertEquals("", StatusPanel.errorMsgs.getText());
        assertEquals(4, flaps[0]);
    }

    @Test public void consoleSavesAndReplays() throws Exception {
        File a = tmp.newFile("a.txt"), b = tmp.newFile("b.txt"), f = tmp.newFile("f.txt");
        enter("write -c " + a);
        enter("write -g " + b);
        // save writes the entered commands one per line, without prompts.
        console.save(f.getPath());
        List<String> lines = Files.readAllLines(f.toPath());
        assertEquals(List.of("write -c " + a, "write -g " + b), lines);
        a.delete();
        b.delete();
        // open replays each saved line through the console, so the deleted files come back. The
        // count shows 1 because each line is run on its own and the last count wins.
        console.open(f.getPath());
        assertEquals("c", read(a));
        assertEquals("g", read(b));
        assertEquals("1", StatusPanel.cmdCount.getText());
        assertTrue(text().endsWith("write -c " + a + "\n> write -g " + b + "\n> "));
        // A missing file is reported in the status bar and the debug log, and open returns without
        // throwing.
        console.open(tmp.getRoot() + "/missing.txt");
        assertEquals("File " + tmp.getRoot() + "/missing.txt not found", StatusPanel.errorMsgs.getText());
        assertTrue(MainWindow.supportPanel.debugArea.getText().endsWith("missing.txt not found\n"));
    }

    @Test public void consoleMessagesAndReset() {
        // msg prints the text and then a fresh prompt.
        console.msg("hello");
        assertTrue(text().endsWith("hello\n> "));
        console.errMsg("oops");
        assertEquals("oops", StatusPanel.errorMsgs.getText());
        // reset clears the console back to its header lines and one prompt.
        console.reset();
        assertEquals("Command window:\nLine you can't edit\n> ", text());
        console.removePrompt();
        assertEquals("Command window:\nLine you can't edit\n", text());
        console.insertText("> ");
    }

    @Test public void statusBarShowsErrorsAndPoint() {
        String log = MainWindow.supportPanel.debugArea.getText();
        // A blank message leaves the debug log unchanged.
        MainWindow.statusPanel.flashErrorMsg("  ");
        assertEquals(log, MainWindow.supportPanel.debugArea.getText());
        MainWindow.statusPanel.flashErrorMsg("bad");
        assertEquals("bad", StatusPanel.errorMsgs.getText());
        assertTrue(MainWindow.supportPanel.debugArea.getText().endsWith("bad\n"));
        Component canvas = MainWindow.activeCanvas;
        // A move to the canvas center maps to the origin, since the listener subtracts half the
        // width and half the height.
        canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0, 0,
                canvas.getWidth() / 2, canvas.getHeight() / 2, 0, false));
        assertEquals("(0.0, 0.0)", StatusPanel.xyLabel.getText().trim());
        MainWindow.statusPanel.setXYlabelVisibility(false);
        assertFalse(StatusPanel.xyLabel.isVisible());
        MainWindow.statusPanel.setXYlabelVisibility(true);
    }

    @Test public void screenTabSetsPacking() {
        Packing p = MainWindow.getActivePack();
        SupportPanel sp = MainWindow.supportPanel;
        ((JSlider) find(sp, "LineThick")).setValue(7);
        ((JSlider) find(sp, "FillOpacity")).setValue(40);
        ((JSlider) find(sp, "SphereOpacity")).setValue(60);
        assertEquals(7, p.world.linethickness);
        assertEquals(40, p.getFillOpacity());
        assertEquals(60, p.getSphereOpacity());
        AbstractButton aa = (AbstractButton) find(sp, "Antialiasing");
        aa.setSelected(!p.getAntialiasing());
        assertEquals(aa.isSelected(), p.getAntialiasing());
        // The packing is changed directly, behind the controls, so updateScreenPanel must copy the
        // new values back into them.
        p.world.setLineThickness(3);
        p.setFillOpacity(200);
        p.setAntialiasing(!aa.isSelected());
        sp.updateScreenPanel(0);
        assertEquals(3, ((JSlider) find(sp, "LineThick")).getValue());
        assertEquals(200, ((JSlider) find(sp, "FillOpacity")).getValue());
        assertEquals(p.getAntialiasing(), aa.isSelected());
    }

    @Test public void displayTabAxesShowOnRepaint() {
        SupportPanel sp = MainWindow.supportPanel;
        Component canvas = MainWindow.activeCanvas;
        int w = canvas.getWidth(), h = canvas.getHeight();
        ((JSlider) find(sp, "LineThick")).setValue(5);
        AbstractButton axes = (AbstractButton) find(sp, "Display Coord Axes");
        axes.setSelected(true);
        ((AbstractButton) find(sp, "Repaint")).doClick();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // Painting the canvas into an image lets the test read the pixels it shows.
        canvas.paint(img.getGraphics());
        assertEquals(0x000000, img.getRGB(w / 2 + 1, 3) & 0xffffff);
        assertEquals(0xffffff, img.getRGB(w / 2 + 8, 3) & 0xffffff);
        axes.setSelected(false);
        ((AbstractButton) find(sp, "Repaint")).doClick();
        canvas.paint(img.getGraphics());
        // The pixel returns to white only if the second Repaint clears the earlier picture before
        // drawing.
        assertEquals(0xffffff, img.getRGB(w / 2 + 1, 3) & 0xffffff);
    }

    @Test public void dataTabShowsPacking() {
        MainWindow.getActivePack().setSphereOpacity(77);
        ((AbstractButton) find(MainWindow.supportPanel, "Update")).doClick();
        assertTrue(MainWindow.supportPanel.dataPanel.dataArea.getText().contains("Sphere opacity: 77"));
    }

    @Test public void writeTabWritesTickedLetters() throws Exception {
        SupportPanel sp = MainWindow.supportPanel;
        File f = new File(tmp.getRoot(), "w.txt");
        sp.nameField.setText(f.getPath());
        ((AbstractButton) find(sp, "Write")).doClick();
        // With the default ticks, the file holds c, g, r and z. Unticking Radii drops r and
        // ticking Colors adds o, giving "cgzo".
        assertEquals("cgrz", read(f));
        ((AbstractButton) find(sp, "Radii")).setSelected(false);
        ((AbstractButton) find(sp, "Colors")).setSelected(true);
        ((AbstractButton) find(sp, "Write")).doClick();
        assertEquals("cgzo", read(f));
        f.delete();
        sp.nameField.setText("");
        ((AbstractButton) find(sp, "Write")).doClick();
        // With the name empty, nothing is written; after f's deletion, the temporary folder ends
        // empty.
        assertEquals(0, tmp.getRoot().list().length);
    }
}
