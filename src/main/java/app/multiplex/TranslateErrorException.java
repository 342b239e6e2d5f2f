/*
 * Checked exception that carries an integer translate error code for callers to read.
 */
package app.multiplex;

public final class TranslateErrorException extends Exception {
    public final int errorCode;

    public TranslateErrorException(int errorCode) {
        this.errorCode = errorCode;
    }
}
