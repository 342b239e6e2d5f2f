/*
 * Static guards that hand the checked value back unchanged, so a check can sit inside an
 * assignment, or else throw at once.
 */
package app.gms;

/** Argument and state checks of the Play services code. */
public final class Verify {
    private Verify() {
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T notNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * The message comes before the condition here; a false condition throws IllegalStateException.
     */
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * A null or zero-length string fails; a string of spaces passes, since isEmpty checks only the
     * length.
     */
    public static String notEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
