// Stands in for Play services' Preconditions: i is checkState(condition, message).
package q6;

public final class m_2 {
    /** checkNotNull with a message. */
    /** checkNotNull. */
    public static <T> T g(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T h(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void i(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
