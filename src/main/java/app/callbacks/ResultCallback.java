package app.callbacks;

/** Receives the outcome of a request made to the app from outside: an error code, or the result. */
public interface ResultCallback {
    void sendResult(String error, Object result);
}
