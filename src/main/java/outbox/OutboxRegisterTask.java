package outbox;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AdOutbox;
import org.telegram.messenger.BooleanCallback;
import org.telegram.messenger.EventReservation;
import org.telegram.messenger.OutboxLimits;

import store.EventStoreState;

/**
 * Registers an impression session with an outbox, on the outbox's worker: it reserves room for the
 * session's render, impression and click events until {@code expiresAt} and persists the
 * reservation. The answer (false when there is no room or it could not be stored) goes to the
 * callback on the UI thread.
 */
public final class OutboxRegisterTask implements Runnable {
    private static final int ALL_EVENTS = 7;

    public final AdOutbox outbox;
    public final int account;
    public final long owner;
    public final BooleanCallback callback;
    public final String render;
    public final long expiresAt;

    public OutboxRegisterTask(AdOutbox outbox, int account, long owner, BooleanCallback callback, String render, long expiresAt) {
        this.outbox = outbox;
        this.account = account;
        this.owner = owner;
        this.callback = callback;
        this.render = render;
        this.expiresAt = expiresAt;
    }

    @Override
    public void run() {
        boolean registered = false;
        try {
            outbox.loadFromDisk();
            if (outbox.healthy && outbox.pruneExpired(AdOutbox.getServerTime())) {
                EventStoreState previous = outbox.reservations;
                ArrayList<EventReservation> reservations = new ArrayList<>((List<EventReservation>) previous.reservations);
                reservations.add(new EventReservation(account, ALL_EVENTS, owner, expiresAt, render));
                EventStoreState next = new EventStoreState(previous.version, reservations);
                if (OutboxLimits.isWithinLimits(next, outbox.entries.size(), outbox.serializedSize())) {
                    outbox.reservations = next;
                    registered = outbox.persistLocked();
                    if (!registered) {
                        outbox.reservations = previous;
                    }
                }
            }
        } catch (RuntimeException ignored) {
        }
        AdOutbox.dispatch(callback, registered);
    }
}
