package app.ui.helpers;

/** Result codes of on-device model calls, as logged. */
public enum ErrorCode {
    NO_ERROR(0),
    UNKNOWN_ERROR(1),
    MODEL_NOT_DOWNLOADED(14);

    public final int value;

    ErrorCode(int value) {
        this.value = value;
    }
}
