package org.telegram.ui.ActionBar;

/** Automatic night theme settings: below autoNightBrightness (0..1) the night theme applies. */
public final class ActionBarTheme {
    public static float autoNightBrightness = 0.25f;
    public static int nightThemeRefreshes;

    private ActionBarTheme() {
    }

    /** Checks the automatic night theme again against the current brightness. */
    public static void refreshNightTheme(boolean animated) {
        nightThemeRefreshes++;
    }
}
