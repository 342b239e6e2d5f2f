package org.telegram.messenger;

import java.util.UUID;

public class AnalyticsLedger {

    // An installation token is a UUID in its canonical lowercase 36-character form.
    public static boolean isValidInstallation(String token) {
        if (token == null || token.length() != 36) {
            return false;
        }
        try {
            return UUID.fromString(token).toString().equals(token);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Queued events, drop counts by reason, the epoch days last observed and last with a positive login, and the upload attempts. */
    public final java.util.ArrayList<Object> events = new java.util.ArrayList<>();
    public final java.util.EnumMap<OutboxDropReason, Long> quality = new java.util.EnumMap<>(OutboxDropReason.class);
    public long observedDay = -1L;
    public long positiveLoginDay = -1L;
    public int attempts;
    public long nextAttempt;

    /** Forgets everything queued and counted. */
    public void clear() {
        events.clear();
        quality.clear();
        observedDay = -1L;
        positiveLoginDay = -1L;
        attempts = 0;
        nextAttempt = 0L;
    }
}
