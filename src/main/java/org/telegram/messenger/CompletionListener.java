package org.telegram.messenger;

/** Told once when a saved media entry ends: whether it succeeded, and whether it failed. */
public interface CompletionListener {
    void onComplete(boolean success, boolean failed);
}
