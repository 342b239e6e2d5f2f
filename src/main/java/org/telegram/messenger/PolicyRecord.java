package org.telegram.messenger;

/**
 * One render in the local frequency ledger: the render id, campaign, owning account and slot, when
 * it was reserved, how long its lease lasts, when it rendered and qualified (0 when not yet), whether
 * it holds an hourly reservation and whether it is still active.
 */
public final class PolicyRecord {
    public final String render;
    public final String campaign;
    public final long owner;
    public final AdSlot slot;
    public final long reservedAt;
    public final long leaseUntil;
    public final long renderedAt;
    public final long qualifiedAt;
    public final boolean hourReserved;
    public final boolean active;

    public PolicyRecord(String render, String campaign, long owner, AdSlot slot, long reservedAt, long leaseUntil, long renderedAt,
            long qualifiedAt, boolean hourReserved, boolean active) {
        this.render = render;
        this.campaign = campaign;
        this.owner = owner;
        this.slot = slot;
        this.reservedAt = reservedAt;
        this.leaseUntil = leaseUntil;
        this.renderedAt = renderedAt;
        this.qualifiedAt = qualifiedAt;
        this.hourReserved = hourReserved;
        this.active = active;
    }
}
