/*
 * Runs a line of commands through the engine. parseCmd splits the line on semicolons, trims each
 * piece and hands it to CPNative.execute, counting those that return a positive value. Two
 * "activity_flapping" property changes on the main window bracket the run, so the window's
 * listeners see a start and an end.
 */
package circlePack;

import JNI.CPNative;

/**
 * Splits a line into its ';'-separated commands and hands each to the engine.
 */
public class CmdParser {
    MainWindow frame;

    public CmdParser(MainWindow frame) {
        this.frame = frame;
    }

    /**
     * Returns how many commands ran; 0 for a line with no command. "activity_flapping" is fired
     * on the frame at the start and again at the end. When flash is true, each command the engine
     * could not run is flashed in the status bar.
     */
    public int parseCmd(String line, boolean flash) {
        frame.firePropertyChange("activity_flapping", false, true);
        int count = 0;
        String[] cmds = line.split(";");
        for (int i = 0; i < cmds.length; i++) {
            String cmd = cmds[i].trim();
            // Blank pieces, as from ";;" or a trailing ';', are skipped and not counted.
            if (cmd.length() == 0) continue;
            // A failed command does not stop the loop, so "write x;;nosuch" runs the write, skips
            // the blank and gives 1.
            if (CPNative.execute(cmd) > 0) count++;
            else if (flash) MainWindow.statusPanel.flashErrorMsg("Command failed: " + cmd);
        }
        frame.firePropertyChange("activity_flapping", true, false);
        return count;
    }
}
