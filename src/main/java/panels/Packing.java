/*
 * Holds one packing's display settings on the Java side: its number, fill and sphere opacities,
 * antialiasing, the axis flag, and a World that holds the line thickness. The setters store values
 * exactly as given. MainWindow.nakedDisp reads the axis flag, antialiasing and thickness when
 * drawing, and tests show the Screen and Data tabs reading and writing these same fields.
 */
package panels;

/**
 * The Java side's record of one packing: its number and how it is shown on screen.
 */
public class Packing {
    int packNum;
    /**
     * Each packing has its own World, so line thickness is kept per packing.
     */
    public World world = new World();
    int fillOpacity = 128;   // 0..255
    int sphereOpacity = 128; // 0..255
    boolean antialiasing = false;
    boolean axisShowing = false;

    /**
     * Screen settings shared by what is drawn of the packing.
     */
    public static class World {
        public int linethickness = 1;

        public void setLineThickness(int thickness) {
            linethickness = thickness;
        }
    }

    public Packing(int packnum) {
        packNum = packnum;
    }

    public int getPackingNumber() {
        return packNum;
    }

    public int getFillOpacity() {
        return fillOpacity;
    }

    public void setFillOpacity(int opacity) {
        fillOpacity = opacity;
    }

    public int getSphereOpacity() {
        return sphereOpacity;
    }

    public void setSphereOpacity(int opacity) {
        sphereOpacity = opacity;
    }

    public boolean getAntialiasing() {
        return antialiasing;
    }

    public void setAntialiasing(boolean aa) {
        antialiasing = aa;
    }

    public void showAxis(boolean show) {
        axisShowing = show;
    }

    public boolean isAxisShowing() {
        return axisShowing;
    }
}
