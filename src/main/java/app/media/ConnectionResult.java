package app.media;

/** The result of connecting to a service: a code, 0 for success. */
public class ConnectionResult {
    public final int code;

    public ConnectionResult(int code) {
        this.code = code;
    }
}
