/*
 * Throws NullPointerException with the given message when obj is null, and otherwise does nothing.
 */
package app.ui.helpers;

public abstract class NullChecks {
    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

}
