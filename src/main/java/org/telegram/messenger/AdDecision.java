/*
 * Builds an immutable ad decision from a raw map, reading each field through AdDelegate helpers in
 * a fixed order; any exception from a helper or the token check aborts construction, so no partly
 * filled object escapes. authorizationUrl, scopePayloadSha256 and scopeRevision are read only when
 * their key is present, and otherwise default to null, null and 0.
 */
package org.telegram.messenger;

import java.util.Map;

/**
 * Ad decision parsed and validated from a map of fields.
 */
public final class AdDecision {

    public final String decisionId;
    public final String campaignId;
    public final String creativeId;
    public final String placement;
    public final String manifestUrl;

    // Exactly 43 URL-safe base64 characters.
    public final String decisionToken;

    public final long revision;
    public final long expiresAt;
    public final long displayUntil;
    public final int metricPolicyVersion;
    public final String authorizationUrl;
    public final String scopePayloadSha256;
    public final long scopeRevision;

    public AdDecision(Map object) {
        this.decisionId = AdDelegate.getUuid("decisionId", object);
        this.campaignId = AdDelegate.getUuid("campaignId", object);
        this.creativeId = AdDelegate.getUuid("creativeId", object);
        this.placement = AdDelegate.getEnum(object, "placement", "bot", "channel", "search", "video");
        this.manifestUrl = AdDelegate.getBoundedString(2048, "manifestUrl", object);

        String token = AdDelegate.getBoundedString(43, "decisionToken", object);

        // The pattern fixes both length and alphabet, so a 42-character value, or a 43-character
        // one containing '+' or '/', throws the invalidFormat exception.
        if (!token.matches("[A-Za-z0-9_-]{43}")) {
            throw AdDelegate.invalidFormat();
        }

        this.decisionToken = token;

        this.revision = AdDelegate.getUint32("revision", object);

        this.expiresAt = AdDelegate.getLong("expiresAt", object);
        this.displayUntil = AdDelegate.getLong("displayUntil", object);

        // Read through the same helper as revision, but the value is not kept on the object.
        AdDelegate.getUint32("rulesRevision", object);

        // The cast keeps the low 32 bits, so a value above 2147483647, such as 4294967295, becomes
        // -1.
        this.metricPolicyVersion = (int) AdDelegate.getUint32("metricPolicyVersion", object);

        this.authorizationUrl = object.containsKey("authorizationUrl")
                ? AdDelegate.getBoundedString(2048, "authorizationUrl", object)
                : null;

        this.scopePayloadSha256 = object.containsKey("scopePayloadSha256")
                ? AdDelegate.getBoundedString(64, "scopePayloadSha256", object)
                : null;

        this.scopeRevision = object.containsKey("scopeRevision")
                ? AdDelegate.getUint32("scopeRevision", object) : 0L;
    }
}
