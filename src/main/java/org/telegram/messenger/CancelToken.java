package org.telegram.messenger;

import java.util.concurrent.CancellationException;

/** Lets long background work stop once the thread doing it was interrupted. */
public interface CancelToken {
    // Whether the work may still publish its result.
    default boolean current() {
        return !Thread.currentThread().isInterrupted();
    }

    // Throws once the work is cancelled.
    default void ensureActive() {
        if (Thread.currentThread().isInterrupted()) {
            throw new CancellationException();
        }
    }
}
