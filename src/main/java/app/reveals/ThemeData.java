package app.reveals;

/**
 * Timings (ms) and shadow shapes of the share screen. durations[51] is the full reveal effect's
 * length; a shadow row is {dx, dy, alpha, spread, radius, r, g, b, offset}.
 */
public final class ThemeData {
    public static final float[] durations = new float[64];
    public static final float[][] shadows = {
            {0f, 2f, 0.24f, 0f, 12f, 0f, 0f, 0f, -4f},
    };

    static {
        java.util.Arrays.fill(durations, 300f);
        durations[51] = 1000f;
    }

    private ThemeData() {
    }
}
