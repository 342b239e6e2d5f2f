package org.telegram.messenger;

/** The newest trust catalog revision this process has accepted; an older one is refused. */
public final class TrustRevisionGuard {
    public static final TrustRevisionGuard current = new TrustRevisionGuard();

    private TrustRevision newest;

    public synchronized void check(TrustRevision revision) {
        if (newest != null) {
            newest.mergeFrom(revision);
        }
        newest = new TrustRevision(revision.rootVersion, revision.publisherEpoch, revision.metadataRevision, revision.digest);
    }
}
