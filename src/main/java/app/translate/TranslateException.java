/*
 * An exception that carries the translator's integer error code with its message; the two
 * constructors differ only in argument order and whether a cause is chained.
 */
package app.translate;

/** A failed translation, with the translator's error code. */
public final class TranslateException extends Exception {
    public final int errorCode;

    public TranslateException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public TranslateException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
