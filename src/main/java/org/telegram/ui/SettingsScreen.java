package org.telegram.ui;

/** A settings screen whose scroll position moves by deltas. */
public class SettingsScreen {
    public long scrollX;
    public long scrollY;

    /** Moves the screen's position by the given deltas. */
    public static void applyDelta(SettingsScreen screen, long dx, long dy) {
        screen.scrollX += dx;
        screen.scrollY += dy;
    }
}
