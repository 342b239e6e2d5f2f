package org.telegram.messenger;

import java.util.Map;

/**
 * The verified scoped authorization of one campaign placement: the one-campaign catalog it was
 * verified with, its claims, the signed material envelope and the digest of the scope payload.
 * Its watermark retires 930000 ms after issuedAt.
 */
public final class ScopedProof {
    public final AdvertisementScope catalog;
    public final Map claims;
    public final byte[] material;
    public final String digest;
    public final String scopeId;
    public final String scopeType;
    public final long revision;
    public final long issuedAt;
    public final long retireAfter;

    public ScopedProof(AdvertisementScope catalog, Map claims, byte[] material, String digest) {
        this.catalog = catalog;
        this.claims = claims;
        this.material = material;
        this.digest = digest;
        scopeId = (String) claims.get("campaignId");
        scopeType = (String) claims.get("placement");
        revision = (Long) claims.get("scopeRevision");
        issuedAt = (Long) claims.get("issuedAt");
        retireAfter = issuedAt + 930000L;
    }
}
