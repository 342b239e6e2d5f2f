package org.telegram.messenger;

/**
 * A dialog in a list, with the key it is sorted by (higher first).
 */
public class DialogItem {
    public long sortKey;
    /** A BatchRunnable is posted and has not run its pending runnables yet. */
    public boolean batchScheduled;
    /** Runnables waiting for the next batch (null when none). */
    public java.util.ArrayList<Runnable> pendingRunnables;

    /** Writes out what the batch changed, before its runnables run; nothing to write for a plain item. */
    public void flush() {
    }
}
