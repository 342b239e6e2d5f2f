package org.telegram.messenger;

/**
 * Watermark values; the four components travel together as one long array.
 */
public final class WatermarkRecord {
    public final long root;
    public final long minRevision;
    public final long maxRevision;
    public final long tail;
    public final String namespace;
    public final String label;
    public final long ttl;
    public final long epoch;
    public final long revision;
    public final long issuedAt;
    public final boolean committed;

    /**
     * components needs at least four elements, in the order root, minRevision, maxRevision, tail.
     * toLongArray returns them in the same order.
     */
    public WatermarkRecord(long[] components, String namespace, String label, long ttl, boolean committed, long epoch, long revision, long issuedAt) {
        this.root = components[0];
        this.minRevision = components[1];
        this.maxRevision = components[2];
        this.tail = components[3];
        this.namespace = namespace;
        this.label = label;
        this.ttl = ttl;
        this.committed = committed;
        this.epoch = epoch;
        this.revision = revision;
        this.issuedAt = issuedAt;
    }

    public final long[] toLongArray() {
        return new long[]{root, minRevision, maxRevision, tail};
    }
}
