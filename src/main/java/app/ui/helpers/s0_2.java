package app.ui.helpers;

/** Clamping helpers: the value limited to [min, max]. */
public final class s0_2 {
    private s0_2() {
    }

    public static float a(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int b(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
