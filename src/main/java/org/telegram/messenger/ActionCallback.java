package org.telegram.messenger;

/** Tags a callback object handed to chat requests. */
public interface ActionCallback {
    /** Runs work once the UI is idle; by default at once. */
    default void runWhenIdle(org.telegram.ui.Components.IdleTask task) {
        task.run();
    }

    /** Search results arrived. */
    default void onResults(java.util.ArrayList results) {
    }

    /** The request it was handed to has finished. */
    default void onComplete() {
    }
}
