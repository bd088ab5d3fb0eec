// Plain stand-in for the native circle-packing engine, which the full program reaches through
// JNI and which cannot be had here. It knows only "write [-letters] NAME": it writes the file NAME
// holding the option letters. Every other command fails.
package JNI;

import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

public class CPNative {
    static HashMap lineThick = new HashMap(); // line thickness per packing number

    /**
     * Returns 1 when the command ran, 0 when it did not.
     */
    public static int execute(String cmd) {
        String[] words = cmd.trim().split("\\s+");
        if (!words[0].equals("write") || words.length < 2 || words.length > 3)
            return 0;
        String name = words[words.length - 1];
        if (name.startsWith("-") || (words.length == 3 && !words[1].startsWith("-")))
            return 0;
        String letters = (words.length == 3) ? words[1].substring(1) : "";
        try (FileWriter out = new FileWriter(name)) {
            out.write(letters);
        } catch (IOException e) {
            return 0;
        }
        return 1;
    }

    public static void setCLineThick(int packnum, int thickness, int flag) {
        lineThick.put(Integer.valueOf(packnum), Integer.valueOf(thickness));
    }
}
