/*
 * Tracks one token through numbered states: 2 holds a pending token, 3 an active token under
 * attempt, 4 follows a success, and 5 follows a drop. recordPending promotes a valid pending token
 * to active. onAttemptFinished then records a success or schedules a backed-off retry.
 * expireIfStale drops the active token once it is invalid or outside its window. Results count
 * only when the caller passes the same token string that is active.
 */
package org.telegram.messenger;

public final class ProbeState {
    public String activeToken;

    public long expiresAt;

    public long nextRetryAt;

    public int failureCount;

    public String pendingToken;

    public long pendingSince;

    public int pendingBoot;

    public long windowStart;

    public long lastSuccess;

    public volatile int state;
    public boolean hasPending;

    // Handles the outcome of an attempt made with the given token; failures schedule a backed-off retry.
    public final void onAttemptFinished(final boolean success, final String token, final long floorUpdateTime, final long now) {
        expireIfStale(now);
        // Expiry is checked first, so a token that has just left its window is never reported as a
        // success.
        if (state != 3 || !activeToken.equals(token)) return;
        if (success) {
            state = 4;
            activeToken = null;
            failureCount = 0;
            nextRetryAt = 0L;
            expiresAt = 0L;
            return;
        }
        failureCount = Math.min(20, failureCount + 1);
        // One failure gives 2000 ms and two give 4000. The shift stops at 8 (512000 ms), and the
        // cap of 5 minutes takes over from the ninth failure on.
        final long initialRetry = 2000L << Math.min(failureCount - 1, 8);
        final long backoff = Math.min(5 * 60_000L, initialRetry);
        // The retry never comes earlier than floorUpdateTime and never later than a week after
        // expiresAt.
        nextRetryAt = Math.min(expiresAt + 604800000L,
            Math.max(now + backoff, floorUpdateTime));
    }

    public final void expireIfStale(final long now) {
        if (state != 3) return;
        // Drops an active token that is invalid or outside its validity window.
        if (!AnalyticsLedger.isValidInstallation(activeToken) || expiresAt <= 0
            || now < expiresAt - 5 * 60_000L
            || now - expiresAt >= 604800000L) {
            state = 5;
            activeToken = null;
            nextRetryAt = 0L;
            expiresAt = 0L;
            failureCount = 0;
        }
    }

    // Promotes a valid pending token to the active one and records the attempt details when it becomes active.
    public final void recordPending(final long observedAt, final int attempts, final long since) {

        // An attempt already in flight is left untouched. Any other state either promotes a valid
        // pending token or falls to 5, including after a success.
        final boolean hadAttempt = state == 3;

        if (!hadAttempt) {
            if (state == 2 && AnalyticsLedger.isValidInstallation(pendingToken)) {
                activeToken = pendingToken;
                expiresAt = observedAt;
                nextRetryAt = observedAt;
                failureCount = 0;
                state = 3;
            } else {
                state = 5;
            }
            // The pending token and window are cleared whether or not it was promoted.
            pendingToken = null;
            lastSuccess = 0L;
            windowStart = 0L;
        }

        // Attempt details are recorded only when this call made the token active.
        if (!hadAttempt && state == 3) {
            pendingSince = since;
            pendingBoot = attempts;
            hasPending = true;
        }

    }

}
