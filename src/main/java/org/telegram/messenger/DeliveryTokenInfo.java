/*
 * Builds a delivery descriptor from a parameter map through AdDelegate readers; the token must be
 * exactly 43 letters, digits, underscores or hyphens, since matches tests the whole string,
 * otherwise invalidFormat is thrown.
 */
package org.telegram.messenger;

import java.util.Map;

public final class DeliveryTokenInfo {
    public final String deliveryId;
    public final String deliveryToken;
    public final long expiresAt;
    public final String renderId;

    public DeliveryTokenInfo(Map<String, Object> params) {
        this.deliveryId = AdDelegate.getUuid("deliveryId", params);
        this.renderId = AdDelegate.getUuid("renderId", params);
        String deliveryToken = AdDelegate.getBoundedString(43, "deliveryToken", params);
        if (!deliveryToken.matches("[A-Za-z0-9_-]{43}")) {
            throw AdDelegate.invalidFormat();
        }
        this.deliveryToken = deliveryToken;
        this.expiresAt = AdDelegate.getLong("expiresAt", params);
    }
}
