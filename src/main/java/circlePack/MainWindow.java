/*
 * Builds the single application window and keeps its parts in static fields, so the parser, panels
 * and tests reach them through the class. The constructor creates the active packing, the parser,
 * the status bar, the console, the canvas and the support panel, then lays them out in split
 * panes. Drawing is split in two: nakedDisp paints into the off-screen packImage, and the canvas
 * copies that image whenever Swing paints it. main builds and shows the window on the Swing event
 * thread.
 */
package circlePack;

import frames.AnimatedOwl;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import panels.Packing;
import panels.SimpleScriptPanel;
import panels.StatusPanel;
import panels.SupportPanel;

/**
 * The main window: the canvas, the command console, the support tabs and the status bar.
 */
public class MainWindow extends JFrame {
    public static String CPVersion = "CPack 1.0";
    /**
     * These statics hold the single window's parts; building a second MainWindow replaces every
     * one of them.
     */
    public static StatusPanel statusPanel;
    public static SupportPanel supportPanel;
    public static SimpleScriptPanel commandPanel;
    public static CmdParser commandParser;
    public static JPanel activeCanvas;
    static Packing activePack;
    static BufferedImage packImage; // what nakedDisp drew; the canvas shows it

    public MainWindow() {
        super(CPVersion);
        // SupportPanel reads the active packing, so that comes first.
        activePack = new Packing(0);
        commandParser = new CmdParser(this);
        statusPanel = new StatusPanel();
        commandPanel = new SimpleScriptPanel();
        activeCanvas = new JPanel() {
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                // Until nakedDisp has run, packImage is null and only the white background shows.
                if (packImage != null) g.drawImage(packImage, 0, 0, null);
            }
        };
        activeCanvas.setBackground(Color.white);
        // pack() at the end sizes the window from this 500 by 500 request.
        activeCanvas.setPreferredSize(new Dimension(500, 500));
        // The point under the mouse, with the origin at the canvas center and the shorter side
        // spanning -1 to 1.
        activeCanvas.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                // On a 500 by 400 canvas, half is 200, so a move to (450, 100) shows (1.0, 0.5); y
                // is flipped so that up is positive.
                double half = Math.min(activeCanvas.getWidth(), activeCanvas.getHeight()) / 2.0;
                statusPanel.updateXYlabel(new Point2D.Double(
                        (e.getX() - activeCanvas.getWidth() / 2.0) / half,
                        (activeCanvas.getHeight() / 2.0 - e.getY()) / half));
            }
        });
        supportPanel = new SupportPanel(this);

        JSplitPane rightSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, supportPanel, commandPanel);
        getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, activeCanvas, rightSplit),
                BorderLayout.CENTER);
        getContentPane().add(statusPanel, BorderLayout.SOUTH);
        // The owl listens to every property change on the frame, including the "activity_flapping"
        // pair fired by the parser.
        addPropertyChangeListener(new AnimatedOwl(this));
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        pack();
    }

    public static Packing getActivePack() {
        return activePack;
    }

    /**
     * Draws the active packing's picture for the canvas: the background, wiped when wipe is true,
     * and the coordinate axes when the packing shows them. The circles come from the engine.
     */
    public static void nakedDisp(boolean wipe) {
        // A canvas that is not laid out yet has size 0, and BufferedImage rejects a zero width or
        // height, so each side is at least 1.
        int w = Math.max(activeCanvas.getWidth(), 1);
        int h = Math.max(activeCanvas.getHeight(), 1);
        // The image is rebuilt only when the canvas size has changed. Without wipe, the old
        // drawing stays and new strokes go on top of it. A freshly made ARGB image starts
        // transparent, so the canvas's white background shows through.
        if (packImage == null || packImage.getWidth() != w || packImage.getHeight() != h)
            packImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = packImage.createGraphics();
        if (wipe) {
            g.setColor(Color.white);
            g.fillRect(0, 0, w, h);
        }
        Packing p = getActivePack();
        // The axes cross at the image center. With thickness 5 and width 500, the vertical axis
        // covers columns 248 to 252.
        if (p.isAxisShowing()) {
            if (p.getAntialiasing())
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.black);
            g.setStroke(new BasicStroke(p.world.linethickness));
            g.drawLine(0, h / 2, w, h / 2);
            g.drawLine(w / 2, 0, w / 2, h);
        }
        // Nothing here repaints the canvas; the new picture shows on the canvas's next paint.
        g.dispose();
    }

    /**
     * Public, so that the command parser can fire "activity_flapping" for the owl.
     */
    public void firePropertyChange(String name, boolean oldValue, boolean newValue) {
        super.firePropertyChange(name, oldValue, newValue);
    }

    public static void main(String[] args) {
        // The window is built on the event thread because Swing components are not thread-safe.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new MainWindow().setVisible(true);
            }
        });
    }
}
