package motion;

/** Interpolation helpers. */
public final class Interpolation {
    private Interpolation() {
    }

    /**
     * The value between from (progress 0) and to (progress at full), where full is the progress
     * that counts as complete: mix(1, p, a, b) = a + (b - a) * p.
     */
    public static float mix(float full, float progress, float from, float to) {
        return from + (to - from) * (progress / full);
    }
}
