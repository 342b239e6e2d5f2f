package org.telegram.messenger;

/** Lets long background work stop once the thread doing it was interrupted. */
public interface CancelToken {
    // Whether the work may still publish its result.
    boolean current();

    // Throws once the work is cancelled.
    void ensureActive();
}
