package app.analytics;

/** A holder of what one piece of work produced: here the object the work came from. */
public class ErrorInfo {
    public Object source;
    public int kind;
    // A verified signed document: its payload and the SHA-256 hex of the payload bytes.
    public java.util.Map payload;
    public String digest;

    public ErrorInfo() {
    }

    public ErrorInfo(int kind, java.util.Map payload, String digest) {
        this.kind = kind;
        this.payload = payload;
        this.digest = digest;
    }
}
