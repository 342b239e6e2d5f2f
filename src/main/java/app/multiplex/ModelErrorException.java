/*
 * Checked exception that carries an integer model error code for callers to read.
 */
package app.multiplex;

public final class ModelErrorException extends Exception {
    public final int errorCode;

    public ModelErrorException(int errorCode) {
        this.errorCode = errorCode;
    }
}
