/*
 * Immutable event holding a timestamp and payload; the constructor throws IllegalArgumentException
 * unless AnalyticsLedger accepts kind and payload is non-null and at most 2048 UTF-8 bytes, a
 * length kept in payloadSize.
 */
package org.telegram.messenger;

import java.nio.charset.StandardCharsets;

public final class OperationEvent {
    public final long timestamp;
    public final String payload;
    public final int payloadSize;

    public OperationEvent(long timestamp, String kind, String payload) {
        if (!AnalyticsLedger.isValidInstallation(kind) || payload == null || payload.getBytes(StandardCharsets.UTF_8).length > 2048) { throw new IllegalArgumentException("Invalid operations event"); }
        this.timestamp = timestamp;
        this.payload = payload;
        this.payloadSize = payload.getBytes(StandardCharsets.UTF_8).length;
    }
}
