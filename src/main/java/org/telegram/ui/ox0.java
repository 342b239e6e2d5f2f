package org.telegram.ui;

/** The screen a repeat range (count times per period) is set on. */
public class ox0 {
    /** How many times the range was changed on this screen. */
    public int changes;

    /** Stores count and period (seconds) into range and tells the screen. */
    public static void X(ox0 screen, int[] range, int count, int periodSeconds) {
        range[0] = count;
        range[1] = periodSeconds;
        screen.changes++;
    }
}
