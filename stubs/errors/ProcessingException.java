// Stands in for ML Kit's MlKitException: an error with an int code.
package errors;

public class ProcessingException extends Exception {
    public final int errorCode;

    public ProcessingException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
