package org.telegram.messenger;

import java.util.ArrayList;

import policy.DeliveryPolicy;

/**
 * Admits a loaded ad through the local frequency ledger, on the ledger's queue. The campaign must
 * be out of this owner's cooldown; under a signed display policy the slot must also be past its
 * gap since the last showing and the owner under the hourly limit. Admission reserves the render
 * (active lease of 15 minutes) and persists the ledger; the answer goes to the callback on the UI
 * thread.
 */
public final class AdRecordTask implements Runnable {
    public static final long LEASE_MILLIS = 900000L;
    private static final long HOUR_MILLIS = 3600000L;

    public final AdFrequencyStore store;
    public final DeliveryPolicy policy;
    public final int account;
    public final long owner;
    public final AdSlot slot;
    public final String campaign;
    public final String render;
    public final BooleanCallback callback;

    public AdRecordTask(AdFrequencyStore store, DeliveryPolicy policy, int account, long owner, AdSlot slot, String campaign,
            String render, BooleanCallback callback) {
        this.store = store;
        this.policy = policy;
        this.account = account;
        this.owner = owner;
        this.slot = slot;
        this.campaign = campaign;
        this.render = render;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean admitted = false;
        try {
            long now = OwnAdManager.INSTANCE.trustedTimeMillis();
            if (policy != null && AdOutbox.isAccountOwnerValid(account, owner)
                    && (policy.restriction == null || policy.restriction.enabled && store.isDayElapsed(now))) {
                FrequencyPolicy ledger = store.getOrCreatePolicy(now, true);
                synchronized (ledger) {
                    admitted = admit(ledger, now);
                }
            }
        } catch (RuntimeException ignored) {
        }
        AdOutbox.dispatch(callback, admitted);
    }

    private boolean admit(FrequencyPolicy ledger, long now) {
        long generation = ledger.generationAt(now);
        if (generation < 0L || policy.findOverlappingIds(ledger, now, owner, slot).contains(campaign)) {
            return false;
        }
        FrequencyPolicyState state = (FrequencyPolicyState) ledger.state;
        if (now < state.blockedUntil) {
            return false;
        }
        ArrayList<PolicyRecord> records = ledger.copyRecords(generation);
        WatermarkRecord restriction = policy.restriction;
        if (restriction != null) {
            for (LastShownRecord last : state.last) {
                if (last.owner == owner && last.slot.equals(slot) && now - last.at < restriction.gapMs) {
                    return false;
                }
            }
            int hourly = 0;
            for (PolicyRecord record : records) {
                if (record.owner == owner && record.hourReserved && now - record.reservedAt < HOUR_MILLIS) {
                    hourly++;
                }
            }
            if (hourly >= restriction.hourLimit) {
                return false;
            }
        }
        for (PolicyRecord record : records) {
            if (record.render.equals(render)) {
                return false;
            }
        }
        records.add(new PolicyRecord(render, campaign, owner, slot, now, now + LEASE_MILLIS, 0L, 0L, restriction != null, true));
        ledger.publish(new FrequencyPolicyState(generation, state.blockedUntil, records, state.last, state.legacyEntries));
        return true;
    }
}
