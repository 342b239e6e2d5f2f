package org.telegram.messenger;

/** Runs once a saved media entry's transfer has ended without success being reported. */
public interface CompletionAction {
    void run();
}
