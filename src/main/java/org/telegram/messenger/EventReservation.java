package org.telegram.messenger;

import java.util.UUID;

/**
 * Immutable. The constructor throws IllegalArgumentException with the same message for every
 * invalid argument.
 */
public final class EventReservation {
    public final int kind;
    public final long startTime;
    public final String eventId;
    public final long expiryTime;
    public final int priority;

    public EventReservation(int kind, int priority, long startTime, long expiryTime, String eventId) {
        if (kind < 0 || startTime <= 0 || eventId == null) {
            throw new IllegalArgumentException("Invalid event reservation");
        }
        try {
            // eventId must be in canonical UUID form. For example, an uppercase UUID parses but
            // fails this round-trip comparison.
            if (!UUID.fromString(eventId).toString().equals(eventId)) {
                throw new IllegalArgumentException("Invalid event reservation");
            }
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Invalid event reservation");
        }
        // Priority is limited to 0..7. expiryTime is not compared with startTime.
        if (expiryTime <= 0 || priority < 0 || priority > 7) {
            throw new IllegalArgumentException("Invalid event reservation");
        }
        this.kind = kind;
        this.startTime = startTime;
        this.eventId = eventId;
        this.expiryTime = expiryTime;
        this.priority = priority;
    }
}
