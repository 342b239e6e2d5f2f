package org.telegram.messenger;

/** Told when a batch save ends: whether it completed, and how many files were saved. */
public interface SaveListener {
    void onSaveComplete(boolean success, int savedCount);
}
