package org.telegram.messenger;

/** App-wide switch for the translucent (glass) look of bars and tabs. */
public final class GlassSettings {
    public static boolean glassEnabled = true;

    private GlassSettings() {
    }

    /** The device's performance class: 0 low, 1 average, 2 high (the full-effect animations need 2). */
    public static int performanceClass = 2;

    public static int getPerformanceClass() {
        return performanceClass;
    }

    public static boolean isGlassEnabled() {
        return glassEnabled;
    }
}
