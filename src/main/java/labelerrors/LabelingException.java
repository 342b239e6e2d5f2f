package labelerrors;

/** A labeling failure with its code (14: model not downloaded). */
public class LabelingException extends Exception {
    public final int errorCode;

    public LabelingException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
