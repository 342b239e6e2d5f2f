/*
 * Tracks a running job and a queued rerun; consumePending ends the run, then reports and clears
 * the request.
 */
package org.telegram.messenger;

public final class PendingFlag {
    public boolean rerunRequested;
    public boolean running;

    public final boolean consumePending() {
        running = false;
        boolean value = rerunRequested;
        rerunRequested = false;
        return value;
    }
}
