/*
 * Null check that throws NullPointerException with the caller's message; otherwise returns the
 * value unchanged.
 */
package remote;

public final class Arguments {
    private Arguments() {
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
