package app.callbacks2;

/** Cancels something in flight (a server request). */
public interface Cancelable {
    void run();
}
