package org.telegram.messenger;

public final class ServerBackoff {
    public boolean clockSampled;
    public volatile int mode;

    public long firstObservedAt;
    public long lastWallClock;
    public long lastElapsed;
    public int pendingBoot;
    public long pendingElapsed;

    public String pendingId;
    public long pendingStarted;
    public long deleteNext;
    public int deleteAttempts;

    public long lastReceivedAt;
    public String installationId;

    public void recordResult(boolean ok, String reqId, long minute, long now) {
        updatePending(now);
        // Only a result for the request in flight counts, meaning mode 3 with the same key.
        // Success moves to mode 5 and clears the retry data.
        if (mode != 3 || !pendingId.equals(reqId)) return;

        if (ok) {
            mode = 5;
            pendingId = null;
            deleteNext = pendingStarted = deleteAttempts = 0;
            return;
        }

        // exponential backoff from 2 s, capped at 5 minutes
        deleteAttempts = Math.min(20, deleteAttempts + 1);
        // Failures 1, 2 and 3 wait 2 s, 4 s and 8 s. From the ninth failure the wait stays at 300
        // s.
        long backoff = Math.min(300000L, 2000L << Math.min(deleteAttempts - 1, 8));
        // A retry is never earlier than minute and never later than one week after the last
        // failure.
        deleteNext = Math.min(pendingStarted + 604800000L, Math.max(now + backoff, minute));
    }

    public boolean isDeletionDue(long now) {
        updatePending(now);
        return mode == 3 && now >= deleteNext;
    }

    /**
     * A failure with a bad key, no timestamp, a timestamp over 5 minutes ahead, or an age of a
     * week or more moves mode to 6 and is cleared.
     */
    public void updatePending(long now) {
        if (mode != 3) return;
        if (!AnalyticsLedger.isValidInstallation(pendingId)
                || pendingStarted <= 0
                || now < pendingStarted - 300000L
                || now - pendingStarted >= 604800000L) {
            mode = 6;
            pendingId = null;
            deleteNext = pendingStarted = deleteAttempts = 0;
        }
    }
}
