package org.telegram.messenger;

/**
 * Version of a signed advertisement document: root key version, publisher epoch, metadata revision
 * and the SHA-256 hex digest of the signed payload.
 */
public final class TrustRevision {
    public long rootVersion;
    public long publisherEpoch;
    public long metadataRevision;
    public String digest;

    public TrustRevision(long rootVersion, long publisherEpoch, long metadataRevision, String digest) {
        this.rootVersion = rootVersion;
        this.publisherEpoch = publisherEpoch;
        this.metadataRevision = metadataRevision;
        this.digest = digest;
    }

    public void copyFrom(TrustRevision other) {
        rootVersion = other.rootVersion;
        publisherEpoch = other.publisherEpoch;
        metadataRevision = other.metadataRevision;
        digest = other.digest;
    }

    /**
     * Refuses other when it is older than this revision (root, then epoch, then metadata revision),
     * or the same revision with another digest. Neither revision changes.
     */
    public void mergeFrom(TrustRevision other) {
        int compare = Long.compare(other.rootVersion, rootVersion);
        if (compare == 0) {
            compare = Long.compare(other.publisherEpoch, publisherEpoch);
        }
        if (compare == 0) {
            compare = Long.compare(other.metadataRevision, metadataRevision);
        }
        if (compare < 0 || compare == 0 && !other.digest.equals(digest)) {
            throw new IllegalArgumentException("Advertisement revision rollback");
        }
    }
}
