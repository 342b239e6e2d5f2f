package org.telegram.messenger;

import java.util.ArrayList;
import java.util.function.BiConsumer;

/**
 * The app's local frequency ledger. It holds the current FrequencyPolicyState in {@code state}. An
 * edit locks this object, takes a generation with {@link #generationAt(long)} (the watermark of the
 * state it will publish), edits copies of the lists from {@link #copyRecords(long)} /
 * {@link #copyLegacyEntries(long)} and publishes the new state with {@link #publish(FrequencyPolicyState)},
 * which hands it to the persister.
 */
public final class FrequencyPolicy {
    private static final long TRUST_SKEW_MILLIS = 2000L;
    private static final long MAX_SAFE_TIMESTAMP = 9007199254740991L;

    public volatile Object state;
    private final BiConsumer<Long, FrequencyPolicyState> persister;

    public FrequencyPolicy(FrequencyPolicyState state, BiConsumer<Long, FrequencyPolicyState> persister) {
        this.state = state;
        this.persister = persister;
    }

    /** The slot of an ad shown in a dialog (or a message of it) of the given placement. */
    public static AdSlot slotOf(DialogSourceType placement, long dialogId, long messageId) {
        return new AdSlot(placement, messageId == 0 ? Long.toString(dialogId) : dialogId + ":" + messageId);
    }

    /**
     * The watermark an edit at {@code now} publishes: the later of now and the stored watermark.
     * -1 when now is out of range or lags the watermark by more than 2 s.
     */
    public synchronized long generationAt(long now) {
        long watermark = ((FrequencyPolicyState) state).watermark;
        if (now <= 0L || now > MAX_SAFE_TIMESTAMP || now < watermark - TRUST_SKEW_MILLIS) {
            return -1L;
        }
        return Math.max(now, watermark);
    }

    /** A mutable copy of the records, for an edit under the given generation. */
    public ArrayList<PolicyRecord> copyRecords(long generation) {
        return new ArrayList<>(((FrequencyPolicyState) state).entries);
    }

    /** A mutable copy of the legacy entries, for an edit under the given generation. */
    public ArrayList<FrequencyEntry> copyLegacyEntries(long generation) {
        return new ArrayList<>(((FrequencyPolicyState) state).legacyEntries);
    }

    /** Publishes a new state and hands it to the persister. */
    public synchronized void publish(FrequencyPolicyState state) {
        this.state = state;
        persister.accept(state.watermark, state);
    }

    /** Records the qualified impression of a rendered, active reservation. */
    public boolean markImpression(long time, String render) {
        return mark(time, render, true);
    }

    /** Records the first render of an active reservation, and makes it the slot's last shown. */
    public boolean markRendered(long time, String render) {
        return mark(time, render, false);
    }

    private synchronized boolean mark(long time, String render, boolean impression) {
        long generation = generationAt(time);
        if (generation < 0L) {
            return false;
        }
        FrequencyPolicyState state = (FrequencyPolicyState) this.state;
        ArrayList<PolicyRecord> records = copyRecords(generation);
        for (int index = 0; index < records.size(); index++) {
            PolicyRecord record = records.get(index);
            if (!record.render.equals(render)) {
                continue;
            }
            if (!record.active || time < record.reservedAt || time > record.leaseUntil) {
                return false;
            }
            ArrayList<LastShownRecord> last = new ArrayList<>(state.last);
            if (impression) {
                if (record.renderedAt <= 0L || time < record.renderedAt) {
                    return false;
                }
                if (record.qualifiedAt > 0L) {
                    return true;
                }
                records.set(index, new PolicyRecord(record.render, record.campaign, record.owner, record.slot, record.reservedAt,
                        record.leaseUntil, record.renderedAt, time, record.hourReserved, record.active));
            } else {
                if (record.renderedAt > 0L) {
                    return true;
                }
                records.set(index, new PolicyRecord(record.render, record.campaign, record.owner, record.slot, record.reservedAt,
                        record.leaseUntil, time, record.qualifiedAt, record.hourReserved, record.active));
                for (int i = last.size() - 1; i >= 0; i--) {
                    if (last.get(i).owner == record.owner && last.get(i).slot.equals(record.slot)) {
                        last.remove(i);
                    }
                }
                last.add(new LastShownRecord(record.owner, record.slot, record.campaign, time));
            }
            publish(new FrequencyPolicyState(generation, state.blockedUntil, records, last, state.legacyEntries));
            return true;
        }
        return false;
    }
}
