package org.telegram.messenger;

import java.util.ArrayList;
import java.util.List;

import store.EventStoreState;

/**
 * Room kept in an ad outbox for events not queued yet. A registered session holds a reservation
 * whose {@code remaining} bits are the event types it may still queue; each bit keeps room for one
 * more entry of at most 1024 bytes, within the outbox's 64 entries and 64 KiB.
 */
public final class OutboxLimits {
    private static final int MAX_ENTRIES = 64;
    private static final int MAX_BYTES = 65536;
    private static final int MAX_ENTRY_BYTES = 1024;

    private OutboxLimits() {
    }

    /** The reservation bit of an event type: render 1, impression 2, click 4. */
    public static int eventMask(String type) {
        switch (type) {
            case "render":
                return 1;
            case "impression":
                return 2;
            case "click":
                return 4;
            default:
                throw new IllegalArgumentException("Unknown ad event type");
        }
    }

    /** Whether the queued entries plus the room every reservation keeps fit the outbox. */
    public static boolean isWithinLimits(EventStoreState state, int entryCount, int serializedSize) {
        long reserved = 0;
        for (EventReservation reservation : (List<EventReservation>) state.reservations) {
            reserved += Integer.bitCount(reservation.remaining);
        }
        return entryCount + reserved <= MAX_ENTRIES && serializedSize + reserved * MAX_ENTRY_BYTES <= MAX_BYTES;
    }

    /**
     * Takes the bit of {@code type} from the live reservation of {@code render} for this account
     * and owner. Null when there is none, it expired, or that event was already queued.
     */
    public static EventStoreState reserve(EventStoreState state, String render, int account, long owner, String type, long now) {
        int mask = eventMask(type);
        ArrayList<EventReservation> next = new ArrayList<>();
        boolean taken = false;
        for (EventReservation reservation : (List<EventReservation>) state.reservations) {
            if (!taken && reservation.render.equals(render) && reservation.account == account && reservation.owner == owner
                    && reservation.expiresAt > now && (reservation.remaining & mask) != 0) {
                taken = true;
                reservation = new EventReservation(account, reservation.remaining & ~mask, owner, reservation.expiresAt, render);
            }
            next.add(reservation);
        }
        return taken ? new EventStoreState(state.version, next) : null;
    }

    /** On-device translations waiting now (all accounts share the engine), and how many may wait. */
    public static int getUsage(int account) {
        return TranslateTask.pendingQueue.size();
    }

    public static int getLimit(int account) {
        return 64;
    }
}
