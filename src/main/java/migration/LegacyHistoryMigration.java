package migration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BiConsumer;

import history.LegacyPolicyState;
import org.telegram.messenger.FrequencyEntry;
import org.telegram.messenger.FrequencyPolicyState;
import org.telegram.messenger.OwnerFilter;

/**
 * Moves a version 1/2 frequency file into the current state shape at its own watermark, with the
 * legacy entries kept as legacyEntries.
 */
public final class LegacyHistoryMigration {
    private final LegacyPolicyState legacy;
    private final BiConsumer<Long, FrequencyPolicyState> persister;

    public LegacyHistoryMigration(LegacyPolicyState legacy, BiConsumer<Long, FrequencyPolicyState> persister) {
        this.legacy = legacy;
        this.persister = persister;
    }

    /**
     * Entries of owners the filter no longer knows keep their place with the owner zeroed; the
     * migrated state is handed to the persister only when an owner was forgotten.
     */
    public void forgetUnknownOwners(OwnerFilter isKnownOwner) {
        ArrayList<FrequencyEntry> entries = new ArrayList<>();
        boolean changed = false;
        for (FrequencyEntry entry : legacy.entries) {
            if (entry.version > 0L && !isKnownOwner.isKnown(entry.version)) {
                entry = new FrequencyEntry(entry.id, 0L, entry.payload, entry.uuid, entry.sessionUuid);
                changed = true;
            }
            entries.add(entry);
        }
        if (!changed) {
            return;
        }
        FrequencyPolicyState state = new FrequencyPolicyState(legacy.watermark, legacy.blockedUntil,
                Collections.emptyList(), Collections.emptyList(), entries);
        persister.accept(state.watermark, state);
    }
}
