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

    /** A language tag as events carry it ("en", "pt-BR", or "unknown"). */
    public static boolean isValidLanguage(String tag) {
        return tag != null && tag.length() <= 35 && tag.matches("[a-zA-Z]{2,8}(-[a-zA-Z0-9]{1,8})*");
    }

    /** Queued events, drop counts by reason, the epoch days last observed and last with a positive login, and the upload attempts. */
    public final java.util.ArrayList<Object> events = new java.util.ArrayList<>();
    public final java.util.EnumMap<OutboxDropReason, Long> quality = new java.util.EnumMap<>(OutboxDropReason.class);
    public long observedDay = -1L;
    public long positiveLoginDay = -1L;
    public int attempts;
    public long nextAttempt;
    /** Bumped whenever the queue is replaced or cleared; a send started under another generation is refused. */
    public long generation;

    /** Forgets everything queued and counted. */
    public void clear() {
        events.clear();
        quality.clear();
        observedDay = -1L;
        positiveLoginDay = -1L;
        attempts = 0;
        nextAttempt = 0L;
        generation++;
    }

    /** Loads the stored queue (at most 4 events); counters out of range are clamped. */
    public void restore(int attempts, long observedDay, long nextAttempt, long now, java.util.List<OperationEvent> stored) {
        clear();
        this.attempts = Math.max(0, Math.min(20, attempts));
        this.observedDay = observedDay;
        this.nextAttempt = Math.max(0L, Math.min(nextAttempt, now + 86_400_000L));
        for (int i = 0; i < stored.size() && events.size() < 4; i++) {
            events.add(stored.get(i));
        }
    }

    /** Day markers later than today (the clock moved back) are reset to -1. */
    public void refresh(long now) {
        long day = now / 86_400_000L;
        if (observedDay > day) observedDay = -1L;
        if (positiveLoginDay > day) positiveLoginDay = -1L;
    }

    /** Queues one event of the day; the oldest is dropped beyond 4. */
    public void enqueue(OperationEvent event, long now) {
        events.add(event);
        while (events.size() > 4) {
            events.remove(0);
        }
        observedDay = now / 86_400_000L;
    }

    /** A send goes out only under the generation it was picked in, and only while its event is still queued. */
    public boolean acceptsPolicy(helpers.SendPolicy policy) {
        return policy != null && policy.generation == generation && events.contains(policy.root);
    }
}
