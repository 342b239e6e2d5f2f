package org.telegram.messenger;

/**
 * A verified display policy: its version vector (root, epoch, catalog, revision) travels as one
 * long array; then the display and catalog digests, validUntil, and the display rules.
 */
public final class WatermarkRecord {
    public final long root;
    public final long epoch;
    public final long catalog;
    public final long revision;
    public final String digest;
    public final String catalogDigest;
    public final long validUntil;
    public final long cooldownMs;
    public final long gapMs;
    public final long hourLimit;
    public final boolean enabled;

    /**
     * components needs at least four elements, in the order root, epoch, catalog, revision.
     * toLongArray returns them in the same order.
     */
    public WatermarkRecord(long[] components, String digest, String catalogDigest, long validUntil, boolean enabled, long cooldownMs, long gapMs, long hourLimit) {
        this.root = components[0];
        this.epoch = components[1];
        this.catalog = components[2];
        this.revision = components[3];
        this.digest = digest;
        this.catalogDigest = catalogDigest;
        this.validUntil = validUntil;
        this.enabled = enabled;
        this.cooldownMs = cooldownMs;
        this.gapMs = gapMs;
        this.hourLimit = hourLimit;
    }

    public final long[] toLongArray() {
        return new long[]{root, epoch, catalog, revision};
    }
}
