package app.concurrent;

/** A running request that can be cancelled. */
public interface CancelHandle {
    void cancel();
}
