package org.telegram.messenger;

import java.util.Map;

/**
 * A verified trust catalog: its revision, expiry (server time), publisher keys by key id, schema
 * version (2 lists campaigns) and the placement of each listed campaign.
 */
public final class AdvertisementScope {
    public final TrustRevision record;
    public final long expiresAt;
    public final Map<String, byte[]> publisherKeys;
    public final int schemaVersion;
    public final Map<String, String> campaignPlacements;

    public AdvertisementScope(TrustRevision record, long expiresAt, Map publisherKeys, int schemaVersion, Map campaignPlacements) {
        this.record = record;
        this.expiresAt = expiresAt;
        this.publisherKeys = publisherKeys;
        this.schemaVersion = schemaVersion;
        this.campaignPlacements = campaignPlacements;
    }
}
