package org.telegram.messenger;

public final class ServerBackoff {
    public boolean enabled;
    public volatile int state;

    public long firstSeenAt;
    public long lastCheckedAt;
    public long windowStart;
    public int pendingCount;
    public long startTime;

    public String lastRequestKey;
    public long lastFailureAt;
    public long retryAt;
    public int failureCount;

    public long lastSuccess;
    public String label;

    public void recordResult(boolean ok, String reqId, long minute, long now) {
        expireIfStale(now);
        // Only a result for the request in flight counts, meaning state 3 with the same key.
        // Success moves to state 5 and clears the retry data.
        if (state != 3 || !lastRequestKey.equals(reqId)) return;

        if (ok) {
            state = 5;
            lastRequestKey = null;
            retryAt = lastFailureAt = failureCount = 0;
            return;
        }

        // exponential backoff from 2 s, capped at 5 minutes
        failureCount = Math.min(20, failureCount + 1);
        // Failures 1, 2 and 3 wait 2 s, 4 s and 8 s. From the ninth failure the wait stays at 300
        // s.
        long backoff = Math.min(300000L, 2000L << Math.min(failureCount - 1, 8));
        // A retry is never earlier than minute and never later than one week after the last
        // failure.
        retryAt = Math.min(lastFailureAt + 604800000L, Math.max(now + backoff, minute));
    }

    public boolean isReadyToRetry(long now) {
        expireIfStale(now);
        return state == 3 && now >= retryAt;
    }

    /**
     * A failure with a bad key, no timestamp, a timestamp over 5 minutes ahead, or an age of a
     * week or more moves state to 6 and is cleared.
     */
    public void expireIfStale(long now) {
        if (state != 3) return;
        if (!AnalyticsLedger.isValidInstallation(lastRequestKey)
                || lastFailureAt <= 0
                || now < lastFailureAt - 300000L
                || now - lastFailureAt >= 604800000L) {
            state = 6;
            lastRequestKey = null;
            retryAt = lastFailureAt = failureCount = 0;
        }
    }
}
