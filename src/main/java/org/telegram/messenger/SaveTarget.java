package org.telegram.messenger;

/**
 * A batch-save callback. It takes a result code; the service runs it with none (0) when it starts
 * or cancels the batch.
 */
public interface SaveTarget {
    void run(int code);

    default void run() {
        run(0);
    }
}
