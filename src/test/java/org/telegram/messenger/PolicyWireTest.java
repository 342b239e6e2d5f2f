/*
 * Tests PolicyWire, which wraps ad events in canonical JSON envelopes that carry a policy
 * snapshot, joins envelopes into batches, and checks every value it reads. Every rejection throws
 * IllegalArgumentException with the same message. Helpers build a snapshot in which only the
 * watermark's first element varies, and raw event JSON with a chosen id and type. Encoded bytes
 * are parsed back with ExportStates.parseJson and compared with the snapshot that went in. The
 * tests cover the qualification rule for impressions, the rule that a batch holds distinct events
 * under one shared snapshot, and strict checks on snapshots, UUIDs, Base64 and canonical key
 * order.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import report.AdReport;

/** The canonical policy wire: event envelopes, batches and snapshots. */
@RunWith(RobolectricTestRunner.class)
public class PolicyWireTest {
    /**
     * Delivery id shared by every event built here.
     */
    private static final String D1 = "11111111-1111-4111-8111-111111111111";
    /**
     * 64 hex characters, used for all three digests.
     */
    private static final String HEX = "ab".repeat(32);

    /**
     * Snapshots built from the same fields compare equal, so first is the only value the tests
     * vary: 1 is accepted, 0 and 4294967296 (2^32) are rejected, and 7 gives a different snapshot.
     */
    private static WatermarkPolicy policy(long first) {
        return PolicyWire.toSnapshot(PolicyWire.orderedMap("profile", "native-v1", "policyDigest", HEX, "catalogDigest", HEX,
                "bindingDigest", HEX, "watermark", Arrays.asList(first, 2L, 5L, 1L)));
    }

    /**
     * The id and type are joined into the JSON without escaping, so only plain values are passed
     * in.
     */
    private static byte[] event(String id, String type) {
        return ("{\"type\":\"" + type + "\",\"eventId\":\"" + id + "\",\"deliveryId\":\"" + D1
                + "\",\"occurredAt\":1700000000000,\"metricPolicyVersion\":1}").getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Passes only when r throws IllegalArgumentException with message POLICY_WIRE_REJECTED;
     * returning normally fails, and any other exception escapes the test.
     */
    private static void rejected(Runnable r) {
        try {
            r.run();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("POLICY_WIRE_REJECTED", e.getMessage());
        }
    }

    @Test
    public void impressionEnvelopeIsCanonicalAndQualified() {
        // An impression needs an AdReport, and it is the only event type here that gets one.
        byte[] bytes = PolicyWire.encodeEvent(policy(1), event("22222222-2222-4222-8222-222222222222", "impression"), new AdReport(29));
        String text = new String(bytes, StandardCharsets.UTF_8);
        // Keys are sorted at every level; the impression carries the fixed qualification.
        assertTrue(text.startsWith("{\"event\":{\"deliveryId\":"));
        assertTrue(text.contains("\"qualification\":{\"foreground\":true,\"imageComplete\":true,\"minimumVisiblePermille\":500,\"visibleMs\":1000}"));
        // The envelope parses back and passes validation, and its snapshot equals the one it was
        // encoded with.
        Map<String, Object> envelope = PolicyWire.validateEvent(ExportStates.parseJson(4096, 64, bytes));
        assertEquals(policy(1), PolicyWire.toSnapshot(envelope.get("policySnapshot")));
        // Other events carry an empty qualification and no report.
        assertTrue(new String(PolicyWire.encodeEvent(policy(1), event("33333333-3333-4333-8333-333333333333", "click"), null),
                StandardCharsets.UTF_8).contains("\"qualification\":{}"));
        // A report on a non-impression event is rejected, and so is an impression without a
        // report.
        rejected(() -> PolicyWire.encodeEvent(policy(1), event("33333333-3333-4333-8333-333333333333", "click"), new AdReport(29)));
        rejected(() -> PolicyWire.encodeEvent(policy(1), event("33333333-3333-4333-8333-333333333333", "impression"), null));
    }

    @Test
    public void batchNeedsOneSnapshotAndDistinctEvents() {
        ArrayList<byte[]> batch = new ArrayList<>();
        batch.add(PolicyWire.encodeEvent(policy(1), event("22222222-2222-4222-8222-222222222222", "render"), null));
        batch.add(PolicyWire.encodeEvent(policy(1), event("33333333-3333-4333-8333-333333333333", "click"), null));
        // The batch is parsed with a larger size limit than a single envelope.
        Map<String, Object> root = PolicyWire.requireMap(ExportStates.parseJson(32768, 64, PolicyWire.encodeBatch(batch)));
        assertEquals(2, ((List<?>) root.get("events")).size());
        // Numbers parse as Long, so the schema version compares equal to 1L rather than 1.
        assertEquals(1L, root.get("schemaVersion"));

        ArrayList<byte[]> duplicate = new ArrayList<>(batch);
        duplicate.add(batch.get(0));
        // The same bytes added twice repeat an event id, so the batch is refused.
        rejected(() -> PolicyWire.encodeBatch(duplicate));
        ArrayList<byte[]> mixed = new ArrayList<>(batch);
        mixed.add(PolicyWire.encodeEvent(policy(7), event("44444444-4444-4444-8444-444444444444", "render"), null));
        // The third event carries a snapshot built with 7, which differs from the others, so the
        // batch is refused.
        rejected(() -> PolicyWire.encodeBatch(mixed));
        // An empty batch is refused as well.
        rejected(() -> PolicyWire.encodeBatch(new ArrayList<>()));
    }

    @Test
    public void snapshotsAndValuesAreStrict() {
        assertNotEquals(policy(1), policy(2));
        rejected(() -> PolicyWire.toSnapshot(PolicyWire.orderedMap("profile", "native-v2", "policyDigest", HEX, "catalogDigest", HEX,
                "bindingDigest", HEX, "watermark", Arrays.asList(1L, 2L, 5L, 1L))));
        rejected(() -> policy(0));
        rejected(() -> policy(4294967296L));
        // Only lower-case hex passes, so a trailing upper-case A fails the UUID check.
        rejected(() -> PolicyWire.requireUuid("11111111-1111-4111-8111-11111111111A"));
        rejected(() -> PolicyWire.requireLongInRange(5, 1L, 10L));
        // Base64 is taken only in the exact form it re-encodes to.
        assertArrayEquals(new byte[]{1, 2, 3}, PolicyWire.decodeBase64("AQID", null));
        rejected(() -> PolicyWire.decodeBase64("AQI D", null));
        rejected(() -> PolicyWire.decodeBase64("", null));
        // Canonical bytes do not depend on the order the map was built in.
        assertArrayEquals(PolicyWire.encodeToBytes(PolicyWire.orderedMap("b", 1L, "a", 2L)),
                PolicyWire.encodeToBytes(PolicyWire.orderedMap("a", 2L, "b", 1L)));
        // A sum that would overflow is held at Long.MAX_VALUE instead of wrapping around to a
        // negative value.
        assertEquals(Long.MAX_VALUE, PolicyWire.addSaturated(Long.MAX_VALUE - 1, 5));
    }
}
