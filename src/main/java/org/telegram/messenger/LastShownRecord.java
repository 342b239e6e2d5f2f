package org.telegram.messenger;

/** The campaign last shown to an account in a slot, and when. */
public final class LastShownRecord {
    public final long owner;
    public final AdSlot slot;
    public final String campaign;
    public final long at;

    public LastShownRecord(long owner, AdSlot slot, String campaign, long at) {
        this.owner = owner;
        this.slot = slot;
        this.campaign = campaign;
        this.at = at;
    }
}
