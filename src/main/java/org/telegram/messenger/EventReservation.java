package org.telegram.messenger;

import java.util.UUID;

/**
 * Immutable. The constructor throws IllegalArgumentException with the same message for every
 * invalid argument.
 */
public final class EventReservation {
    public final int account;
    public final long owner;
    public final String render;
    public final long expiresAt;
    public final int remaining;

    public EventReservation(int account, int remaining, long owner, long expiresAt, String render) {
        if (account < 0 || owner <= 0 || render == null) {
            throw new IllegalArgumentException("Invalid event reservation");
        }
        try {
            // render must be in canonical UUID form. For example, an uppercase UUID parses but
            // fails this round-trip comparison.
            if (!UUID.fromString(render).toString().equals(render)) {
                throw new IllegalArgumentException("Invalid event reservation");
            }
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Invalid event reservation");
        }
        // remaining is limited to 0..7. expiresAt is not compared with owner.
        if (expiresAt <= 0 || remaining < 0 || remaining > 7) {
            throw new IllegalArgumentException("Invalid event reservation");
        }
        this.account = account;
        this.owner = owner;
        this.render = render;
        this.expiresAt = expiresAt;
        this.remaining = remaining;
    }
}
