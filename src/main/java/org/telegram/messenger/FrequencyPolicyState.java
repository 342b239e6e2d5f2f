/*
 * Validates and holds a read-only snapshot of frequency-capping state: a sequence watermark, a
 * blocked-until time, policy records, last-shown records and legacy frequency entries. The
 * constructor checks every number and list before any field is set, so an instance exists only if
 * all checks pass; any failure throws IllegalArgumentException. Entry session UUIDs and policy
 * render values share one set, so a policy render may not repeat another render or any entry's
 * session UUID.
 */
package org.telegram.messenger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class FrequencyPolicyState {
    /**
     * Equals 2^53 − 1; sequence and timestamp must both lie in 0 through this value inclusive.
     */
    private static final long MAX_SAFE_TIMESTAMP = 9007199254740991L;
    /**
     * Size caps: a list with one element more than its cap is rejected, while a list of exactly
     * the cap passes.
     */
    private static final int MAX_POLICIES = 1024;
    private static final int MAX_LAST_SHOWN = 1024;
    private static final int MAX_FREQUENCY_ENTRIES = 512;

    public final long blockedUntil;
    public final long watermark;
    public final List<PolicyRecord> entries;
    public final List<LastShownRecord> last;
    public final List<FrequencyEntry> legacyEntries;

    public FrequencyPolicyState(long sequence, long timestamp, List<PolicyRecord> policies, List<LastShownRecord> lastShown) {
        this(sequence, timestamp, policies, lastShown, java.util.Collections.emptyList());
    }

    public FrequencyPolicyState(long sequence, long timestamp, List<PolicyRecord> policies, List<LastShownRecord> lastShown, List<FrequencyEntry> frequencyEntries) {
        if (sequence < 0 || sequence > MAX_SAFE_TIMESTAMP || timestamp < 0 || timestamp > MAX_SAFE_TIMESTAMP || policies.size() > MAX_POLICIES || lastShown.size() > MAX_LAST_SHOWN) {
            throw new IllegalArgumentException("Invalid policy state");
        }
        if (sequence < 0 || sequence > MAX_SAFE_TIMESTAMP || timestamp < 0 || timestamp > MAX_SAFE_TIMESTAMP || frequencyEntries.size() > MAX_FREQUENCY_ENTRIES) {
            throw new IllegalArgumentException("Invalid frequency snapshot");
        }
        ArrayList<FrequencyEntry> frequencyCopy = new ArrayList<>(frequencyEntries);
        HashSet<String> sessions = new HashSet<>();
        for (FrequencyEntry entry : frequencyCopy) {
            // Entries may not be stamped after the watermark, and HashSet.add returning false
            // marks a repeated sessionUuid.
            if (entry.id > sequence || !sessions.add(entry.sessionUuid)) {
                throw new IllegalArgumentException("Invalid frequency history");
            }
        }
        java.util.Collections.unmodifiableList(frequencyCopy);
        this.watermark = sequence;
        this.blockedUntil = timestamp;
        // Seeded with the entry UUIDs so the policy loop below rejects a render that collides with
        // an entry as well as with an earlier policy.
        HashSet<String> creatives = new HashSet<>();
        for (FrequencyEntry entry : frequencyEntries) {
            creatives.add(entry.sessionUuid);
        }
        for (PolicyRecord policy : policies) {
            // The reservation and render times are bounded by sequence, not by timestamp; an active lease may run past it.
            if (policy.reservedAt > sequence || policy.renderedAt > sequence || !creatives.add(policy.render)) {
                throw new IllegalArgumentException("Invalid policy history");
            }
        }
        for (int i = 0; i < lastShown.size(); i++) {
            LastShownRecord record = lastShown.get(i);
            if (record.at > sequence) {
                throw new IllegalArgumentException("Invalid last shown");
            }
            // Each record is compared with every earlier one; at the 1024 cap this is 523,776
            // comparisons.
            for (int j = 0; j < i; j++) {
                // A duplicate means the same slot with an equal owner. The same owner in a
                // different slot is allowed.
                if (lastShown.get(j).slot.equals(record.slot) && lastShown.get(j).owner == record.owner) {
                    throw new IllegalArgumentException("Duplicate stable slot");
                }
            }
        }
        // The copies detach the stored lists from the caller's, so later changes to the argument
        // lists leave this state unchanged, and the wrappers make the fields read-only.
        this.entries = Collections.unmodifiableList(new ArrayList<>(policies));
        this.last = Collections.unmodifiableList(new ArrayList<>(lastShown));
        this.legacyEntries = Collections.unmodifiableList(new ArrayList<>(frequencyEntries));
    }
}
