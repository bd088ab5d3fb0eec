/*
 * Turns doubles into short text through one shared DecimalFormat.
 */
package util;

import java.text.DecimalFormat;

public class MathUtil {
    /**
     * This pattern always keeps at least one decimal, so 2 gives "2.0".
     */
    static DecimalFormat shortForm = new DecimalFormat("0.0###");

    /**
     * Short decimal text for a coordinate, at most four places.
     */
    public static String d2String(double x) {
        return shortForm.format(x);
    }
}
