package policy;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.telegram.messenger.FrequencyPolicy;
import org.telegram.messenger.AdSlot;
import org.telegram.messenger.FrequencyEntry;
import org.telegram.messenger.FrequencyPolicyState;
import org.telegram.messenger.PolicyRecord;
import org.telegram.messenger.WatermarkRecord;

/**
 * The display policy an ad was decided under. {@code restriction} is the signed native display
 * policy (cooldown, gap, hourly limit) when one is in force, null on the unrestricted path; a
 * restricted policy needs a day of local history before it may be used.
 */
public final class DeliveryPolicy {
    /** Cooldown of a campaign per owner when no signed policy sets one. */
    public static final long DEFAULT_COOLDOWN_MS = 86400000L;

    /** The unrestricted policy: no signed display policy, the default cooldown. */
    public static final DeliveryPolicy UNRESTRICTED = new DeliveryPolicy(null);

    public final WatermarkRecord restriction;

    public DeliveryPolicy(WatermarkRecord restriction) {
        this.restriction = restriction;
    }

    public long cooldownMillis() {
        return restriction == null ? DEFAULT_COOLDOWN_MS : restriction.cooldownMs;
    }

    /**
     * Campaigns the ledger says this owner may not see again at {@code now}: a live lease, or a
     * reservation, render or legacy showing whose cooldown has not passed. The slot is not part of
     * the rule: a campaign's cooldown holds across slots. Distinct, in ledger order.
     */
    public ArrayList<String> findOverlappingIds(FrequencyPolicy ledger, long now, long owner, AdSlot slot) {
        FrequencyPolicyState state = (FrequencyPolicyState) ledger.state;
        long cooldown = cooldownMillis();
        LinkedHashSet<String> campaigns = new LinkedHashSet<>();
        for (PolicyRecord record : state.entries) {
            if (record.owner != owner) {
                continue;
            }
            long shownAt = Math.max(record.reservedAt, record.renderedAt);
            if (record.active && now < record.leaseUntil || now - shownAt < cooldown) {
                campaigns.add(record.campaign);
            }
        }
        for (FrequencyEntry entry : state.legacyEntries) {
            if (entry.version == owner && now - entry.id < cooldown) {
                campaigns.add(entry.uuid);
            }
        }
        return new ArrayList<>(campaigns);
    }
}
