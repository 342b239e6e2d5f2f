package org.telegram.messenger;

/**
 * The transfer of one saved media entry: 0 waiting, 2 running, 6 done, 7 failed (dropped from
 * its peer's entries). complete() ends a running transfer.
 */
public final class SaveTransfer {
    private int state;
    private long endedAt;

    public synchronized int getState() {
        return state;
    }

    public synchronized void start() {
        state = 2;
    }

    /** Ends the transfer at time as done (success) or failed; false when it wasn't running. */
    public synchronized boolean complete(long time, boolean success) {
        if (state != 2) {
            return false;
        }
        state = success ? 6 : 7;
        endedAt = time;
        return true;
    }

    /** The id of a pending write of the saved file to its destination (0: none). */
    private long pendingId;

    public synchronized long getPendingId() {
        return pendingId;
    }

    /** Ends the pending write id: kept (commit) or dropped; the entry then has no pending write. */
    public synchronized void finalizePending(long id, boolean commit) {
        if (pendingId == id) {
            pendingId = 0;
            if (!commit && state == 2) {
                state = 7;
            }
        }
    }

    /** Back to waiting, for a retry. */
    public synchronized void reset() {
        state = 0;
        endedAt = 0;
    }
}
