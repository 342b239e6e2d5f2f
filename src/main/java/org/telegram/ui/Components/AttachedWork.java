package org.telegram.ui.Components;

/** Work that runs while a view is attached: start() on attach, stop() on detach. */
public interface AttachedWork {
    void start();

    void stop();
}
