/*
 * Builds FrequencyPolicyState from policy records, last-shown records and legacy frequency
 * entries. The constructor is expected to check these against each other and to copy the lists it
 * is given. The first test empties the caller's list after construction and still sees one entry.
 * The second feeds each kind of inconsistent history and expects IllegalArgumentException. The
 * helpers fix the campaign and slot, so only the fields each case varies matter.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class FrequencyPolicyStateTest {

    private static final String RENDER = "0f8fad5b-d9cb-469f-a165-70867728950e";
    private static final String SESSION = "7c9e6679-7425-40de-944b-e07fc1f90ae7";
    private static final String CAMPAIGN = "16fd2706-8baf-433b-82eb-8c7fada847da";

    /**
     * Every record shares CAMPAIGN and a CHANNEL slot on "chat:1"; only the render id and the
     * reservation and lease times vary.
     */
    private static PolicyRecord record(String render, long reservedAt, long leaseUntil) {
        return new PolicyRecord(render, CAMPAIGN, 7L, new AdSlot(DialogSourceType.CHANNEL, "chat:1"), reservedAt, leaseUntil, 0L, 0L,
                true, true);
    }

    private static LastShownRecord shown(long owner) {
        // Each record gets its own slot object, as a parsed file gives.
        return new LastShownRecord(owner, new AdSlot(DialogSourceType.CHANNEL, "chat:1"), CAMPAIGN, 900L);
    }

    @Test
    public void acceptsLiveLeaseAndCopiesLists() {
        List<PolicyRecord> entries = new ArrayList<>(Collections.singletonList(record(RENDER, 1000L, 5000L)));
        // The five-argument form takes legacy entries as its last list; the four-argument form
        // used below leaves them out.
        FrequencyPolicyState state = new FrequencyPolicyState(1000L, 2000L, entries, Arrays.asList(shown(7L), shown(8L)),
                Collections.singletonList(new FrequencyEntry(3L, 7L, DialogSourceType.BOT, CAMPAIGN, SESSION)));
        // Clearing the caller's list must not change state.entries, which shows the constructor
        // made its own copy.
        entries.clear();
        assertEquals(1000L, state.watermark);
        assertEquals(2000L, state.blockedUntil);
        assertEquals(1, state.entries.size());
        // Owners 7 and 8 may share one slot because they differ.
        assertEquals(2, state.last.size());
        assertEquals(1, state.legacyEntries.size());
    }

    @Test
    public void refusesInconsistentHistory() {
        List<LastShownRecord> none = Collections.emptyList();
        // Reserved after the watermark.
        assertThrows(IllegalArgumentException.class,
                () -> new FrequencyPolicyState(1000L, 0L, Collections.singletonList(record(RENDER, 1001L, 5000L)), none));
        // A render id equal to a legacy session id.
        assertThrows(IllegalArgumentException.class, () -> new FrequencyPolicyState(1000L, 0L,
                Collections.singletonList(record(SESSION, 10L, 5000L)), none,
                Collections.singletonList(new FrequencyEntry(3L, 7L, null, CAMPAIGN, SESSION))));
        // A legacy entry newer than the watermark.
        assertThrows(IllegalArgumentException.class, () -> new FrequencyPolicyState(2L, 0L, Collections.emptyList(), none,
                Collections.singletonList(new FrequencyEntry(3L, 7L, null, CAMPAIGN, SESSION))));
        // The same owner twice in one slot.
        assertThrows(IllegalArgumentException.class,
                () -> new FrequencyPolicyState(1000L, 0L, Collections.emptyList(), Arrays.asList(shown(7L), shown(7L))));
        // A negative watermark is refused as well, even with no history at all.
        assertThrows(IllegalArgumentException.class,
                () -> new FrequencyPolicyState(-1L, 0L, Collections.emptyList(), none));
    }
}
