/*
 * Shows a flapping-owl animation as the cursor over a main window's glass pane. The constructor
 * loads ten cursor frames and starts a timer that, after one second, sets the next frame every 150
 * ms for as long as the timer runs. Each "activity_flapping" property event toggles the glass
 * pane's visibility, which decides whether the cycling cursor is seen.
 */
package frames;

import circlePack.MainWindow;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Timer;
import java.util.TimerTask;

public class AnimatedOwl implements PropertyChangeListener {
    private boolean animate;
    private Cursor[] owlcursors;
    private int cursorCount;
    MainWindow frame;
    Component glass;

    /**
     * The constructor schedules this timer's only task, which keeps running whether or not the
     * animation is toggled on.
     */
    Timer fixedTimer = new Timer();

    public AnimatedOwl(MainWindow cpframe) {
        animate = false;
        glass = cpframe.getGlassPane();
        frame = cpframe;
        // Ten slots, one per image file Owl_flap0 to Owl_flap9, filled in order.
        owlcursors = new Cursor[10];

        // make cursorsIcons for owl:
        Point pt = new Point(0, 0);
        Toolkit tk = Toolkit.getDefaultToolkit();
        owlcursors[0] = tk.createCustomCursor(tk.createImage("icons/GUI/Owl_flap0.png"), pt, "flap0");
        owlcursors[1] = tk.createCustomCursor(tk.createImage("icons/GUI/Owl_flap1.png"), pt, "flap1");
        owlcursors[2] = tk.createCustomCursor(tk.createImage("icons/GUI/Owl_flap2.png"), pt, "flap2");
        owlcursors[3] = tk.createCustomCursor(tk.createImage("icons/GUI/Owl_flap3.png"), pt, "flap3");
        owlcursors[4] = tk.createCustomCursor(tk.createImage("icons/GUI/Owl_flap4.png"), pt, "flap4");
        owlcursors[5] = tk.createCustomCursor(tk.createImage("icons/GUI/Owl_flap5.png"), pt, "flap5");
        owlcursors[6] = tk.createCustomCursor(tk.createImage("icons/GUI/Owl_flap6.png"), pt, "flap6");
        owlcursors[7] = tk.createCustomCursor(tk.createImage("icons/GUI/Owl_flap7.png"), pt, "flap7");
        owlcursors[8] = tk.createCustomCursor(tk.createImage("icons/GUI/Owl_flap8.png"), pt, "flap8");
        owlcursors[9] = tk.createCustomCursor(tk.createImage("icons/GUI/Owl_flap9.png"), pt, "flap9");

        // This is the modulus that wraps the frame counter back to frame 0.
        cursorCount = owlcursors.length;

        // cycle the owl cursor frames on the glass pane
        fixedTimer.scheduleAtFixedRate(new TimerTask() {
            // Starting at -1 makes the first run show frame 0.
            int click = -1;
            @Override
            public void run()
            {
                click++;
                clickOwl(click);
            }
        }, 1000, 150);
    }

    public void clickOwl(int click) {
        // Wraps the counter onto the array, for example click 13 gives 13 % 10 = 3, the Owl_flap3
        // cursor.
        glass.setCursor(owlcursors[click % cursorCount]);
    }
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Any other property name leaves the state untouched.
        if (!"activity_flapping".equals(evt.getPropertyName())) return;
        // The event's value is not read, so two such events return the pane to its prior
        // visibility.
        if (animate){
            animate = false;
            glass.setVisible(false);
        }else{
            animate = true;
            glass.setVisible(true);
        }
    }
}
