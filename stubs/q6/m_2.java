// Stands in for Play services' Preconditions: i is checkState(condition, message).
package q6;

public final class m_2 {
    public static void i(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
