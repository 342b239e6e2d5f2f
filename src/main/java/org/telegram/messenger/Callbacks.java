package org.telegram.messenger;

/**
 * Small callback shapes.
 */
public final class Callbacks {
    /** Told that a piece of work has finished. */
    public interface Completion {
        void run();
    }
}
