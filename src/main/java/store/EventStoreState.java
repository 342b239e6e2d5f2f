package store;

import java.util.Collections;
import java.util.List;

/** An outbox's event reservations, as one immutable snapshot (replaced, never edited). */
public final class EventStoreState {
    public final int version;
    public final List reservations;

    public EventStoreState(int version, List reservations) {
        this.version = version;
        this.reservations = Collections.unmodifiableList(reservations);
    }
}
