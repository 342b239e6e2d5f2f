/*
 * Checks and serializes native-v1 wire documents: single event envelopes, batches of up to 20 of
 * them, and a fixed capabilities document. The checks here report failures as
 * IllegalArgumentException with the message POLICY_WIRE_REJECTED. Output bytes come from
 * normalize, which turns every map into a key-sorted TreeMap, and then from the shared codec built
 * once in the static initializer. Equal content therefore yields identical bytes regardless of
 * insertion order. The class also holds the retry schedule, route key and saturating addition
 * helpers.
 */
package org.telegram.messenger;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/** Validation and canonical encoding for the native-v1 policy wire format. */
public abstract class PolicyWire {
    /**
     * Shared serializer built once at class load; encodeToBytes calls its e method on normalized
     * values.
     */
    public static final sa.n_2 codec;

    static {
        sa.o_2 builder = new sa.o_2();
        builder.g = true;
        // The combined factory list is the plain factories reversed, then the hierarchy factories
        // reversed, then any date factories; the +3 in capacity leaves room for up to three date
        // factories.
        ArrayList factories = builder.e;
        int factoryCount = factories.size();
        ArrayList hierarchyFactories = builder.f;
        int capacity = hierarchyFactories.size() + factoryCount + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchy);
        allFactories.addAll(reversedHierarchy);
        // When this flag is false only the Date factory is added; when it is true, two more are
        // added for the types held in xa.f_2.c and xa.f_2.b.
        boolean sqlTypesSupported = xa.f_2.a;
        int dateStyle = builder.h_2;
        int timeStyle = builder.i;
        // Date adapters are only registered when a non-default date or time style is set
        if (dateStyle != 2 || timeStyle != 2) {
            va.h dateAdapter = new va.h(va.g_2.b, dateStyle, timeStyle);
            va.v0_2 dateFactory = new va.v0_2(Date.class, dateAdapter, 0);
            va.v0_2 primarySqlFactory;
            va.v0_2 secondarySqlFactory;
            if (sqlTypesSupported) {
                va.g_2 primarySqlType = xa.f_2.c;
                va.h primarySqlAdapter = new va.h(primarySqlType, dateStyle, timeStyle);
                primarySqlFactory = new va.v0_2(primarySqlType.a, primarySqlAdapter, 0);
                va.g_2 secondarySqlType = xa.f_2.b;
                va.h secondarySqlAdapter = new va.h(secondarySqlType, dateStyle, timeStyle);
                secondarySqlFactory = new va.v0_2(secondarySqlType.a, secondarySqlAdapter, 0);
            } else {
                primarySqlFactory = null;
                secondarySqlFactory = null;
            }
            allFactories.add(dateFactory);
            if (sqlTypesSupported) {
                allFactories.add(primarySqlFactory);
                allFactories.add(secondarySqlFactory);
            }
        }
        // The lists and the map are passed as new copies, so later changes to the builder's
        // collections do not reach the codec; allFactories is passed as built.
        codec = new sa.n_2(builder.a, builder.c, new HashMap<>(builder.d), builder.g, builder.j, builder.k, builder.l,
                builder.b, new ArrayList<>(factories), new ArrayList<>(hierarchyFactories), allFactories, builder.m,
                builder.n, new ArrayList<>(builder.o));
    }

    /** Canonically encodes the fixed native-v1 capabilities document. */
    public static byte[] encodeCapabilities() {
        // The literal is parsed, required to be a map and wrapped under capabilities with a Long
        // schemaVersion of 1; normalization sorts its keys alphabetically before encoding.
        return encodeToBytes(orderedMap("schemaVersion", 1L, "capabilities",
            requireMap(ExportStates.parseJson(2048, 64,
                ("{\"schemaVersion\":1,\"profile\":\"native-v1\",\"policySchema\":1,"
                    + "\"metricPolicyVersion\":1,\"supportedPlacements\":[\"bot\",\"channel\",\"search\"]}")
                    .getBytes(StandardCharsets.UTF_8)))));
    }

    public static byte[] encodeBatch(ArrayList<byte[]> encodedEvents) {
        // A batch holds 1 to 20 events; an empty list or 21 entries is rejected before any
        // parsing.
        require(!encodedEvents.isEmpty() && encodedEvents.size() <= 20);
        ArrayList<Object> events = new ArrayList<>();
        Set<String> eventIds = new HashSet<>();
        WatermarkPolicy policy = null;
        String deliveryId = null;
        for (byte[] encoded : encodedEvents) {
            Map<String, Object> item = validateEvent(ExportStates.parseJson(4096, 64, encoded));
            WatermarkPolicy current = toSnapshot(item.get("policySnapshot"));
            Map<String, Object> event = AdDelegate.validateEvent(1, item.get("event"));
            // The first event fixes the snapshot and the deliveryId that every later event must
            // match.
            if (policy == null) {
                policy = current;
                deliveryId = (String) event.get("deliveryId");
            }
            // HashSet.add returns false for a repeated eventId, so duplicates fail here. For
            // example, three events that share snapshot and deliveryId are rejected at the second
            // one if it repeats the first one's eventId.
            require(policy.equals(current) && deliveryId.equals(event.get("deliveryId")) && eventIds.add((String) event.get("eventId")));
            // Each batch entry keeps only event and qualification, because the snapshot is written
            // once at the top level.
            events.add(orderedMap("event", event, "qualification", item.get("qualification")));
        }
        byte[] bytes = encodeToBytes(orderedMap("schemaVersion", 1L, "policySnapshot", snapshotToMap(policy), "events", events));
        // The size limit is checked on the final encoded bytes, so it covers the snapshot and all
        // events together.
        require(bytes.length <= 32768);
        return bytes;
    }

    /** Validates an event envelope and its event-specific qualification fields. */
    public static Map<String, Object> validateEvent(Object input) {
        Map<String, Object> envelope = requireMap(input);
        // The envelope must have exactly these three keys, no more and no fewer.
        requireKeys("policySnapshot event qualification", envelope);
        // The converted snapshot is discarded; this line matters only for what requireMap and the
        // WatermarkPolicy constructor throw.
        toSnapshot(envelope.get("policySnapshot"));
        Map<String, Object> event = AdDelegate.validateEvent(1, envelope.get("event"));
        Object rawQualification = envelope.get("qualification");
        Map<String, Object> qualification = requireMap(rawQualification);
        if ("impression".equals(event.get("type"))) {
            requireKeys("visibleMs minimumVisiblePermille foreground imageComplete", qualification);
            // Values must be Long objects, so an Integer fails even when it is in range. visibleMs
            // 999 is rejected, while 1000 and 3600000 are accepted.
            requireLongInRange(qualification.get("visibleMs"), 1000, 3_600_000);
            requireLongInRange(qualification.get("minimumVisiblePermille"), 500, 1000);
            // Boolean.TRUE.equals rejects false, null and non-Boolean values alike.
            require(Boolean.TRUE.equals(qualification.get("foreground")) && Boolean.TRUE.equals(qualification.get("imageComplete")));
        } else {
            // Non-impression events must carry an empty qualification object.
            require(qualification.isEmpty());
        }
        // The envelope is returned as received, not normalized.
        return envelope;
    }

    /** Builds one canonical event envelope. */
    public static byte[] encodeEvent(WatermarkPolicy policy, byte[] encodedEvent, report.AdReport report) {
        Map<String, Object> event = AdDelegate.validateEvent(1, ExportStates.parseJson(4096, 64, encodedEvent));
        Map<String, Object> qualification;
        if ("impression".equals(event.get("type"))) {
            // An impression needs a report, though only its presence is checked here. The
            // qualification written uses the floor values 1000 and 500, so the envelope passes
            // validateEvent.
            require(report != null);
            qualification = orderedMap("visibleMs", 1000L, "minimumVisiblePermille", 500L, "foreground", true, "imageComplete", true);
        } else {
            // Non-impression events must come without a report and get an empty qualification.
            require(report == null);
            qualification = orderedMap();
        }
        byte[] bytes = encodeToBytes(orderedMap("policySnapshot", snapshotToMap(policy), "event", event, "qualification", qualification));
        // Matches the 4096 passed to parseJson when encodeBatch reads these envelopes back.
        require(bytes.length <= 4096);
        return bytes;
    }

    public static Map<String, Object> requireMap(Object value) {
        // Only Map-ness is verified; the cast does not check that keys are Strings or what type
        // the values have.
        require(value instanceof Map<?, ?>);
        @SuppressWarnings("unchecked")
        Map<String, Object> result = (Map<String, Object>) value;
        return result;
    }

    public static void requireKeys(String allowedNames, Map<?, ?> value) {
        // Keys are compared as sets, so both a missing key and an extra key are rejected; the
        // names are split on single spaces.
        require(value.keySet().equals(new HashSet<>(Arrays.asList(allowedNames.split(" ")))));
    }

    public static String requireUuid(Object value) {
        require(value instanceof String);
        try {
            // The round trip rejects inputs that UUID.fromString accepts but does not print back
            // identically, such as uppercase hex; malformed strings throw and are rethrown with
            // the common message.
            require(UUID.fromString((String) value).toString().equals(value));
            return (String) value;
        } catch (IllegalArgumentException ignored) {
            throw new IllegalArgumentException("POLICY_WIRE_REJECTED");
        }
    }

    public static long requireLongInRange(Object value, long minimum, long maximum) {
        require(value instanceof Long);
        long result = (Long) value;
        require(result >= minimum && result <= maximum);
        return result;
    }

    public static String requireDigest(Object value) {
        // The whole string must be exactly 64 lowercase hex characters.
        require(value instanceof String && ((String) value).matches("[0-9a-f]{64}"));
        return (String) value;
    }

    public static WatermarkPolicy toSnapshot(Object value) {
        return new WatermarkPolicy(requireMap(value));
    }

    public static LinkedHashMap<String, Object> snapshotToMap(WatermarkPolicy policy) {
        require(policy != null);
        // Profile is always written as native-v1, and the watermarks value is cloned rather than
        // placed in the map directly.
        return orderedMap(
            "profile", "native-v1", "policyDigest", policy.policyDigest, "catalogDigest", policy.catalogDigest,
            "watermark", policy.watermarks.clone(), "bindingDigest", policy.bindingDigest);
    }

    public static LinkedHashMap<String, Object> orderedMap(Object... pairs) {
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        // Reads the arguments as key, value pairs in order. A repeated key keeps its last value,
        // keys must be Strings, and an odd count ends with ArrayIndexOutOfBoundsException.
        for (int index = 0; index < pairs.length; index += 2) result.put((String) pairs[index], pairs[index + 1]);
        return result;
    }

    /** Decodes one base64 value and checks that it re-encodes to exactly the same text. */
    public static byte[] decodeBase64(Object value, Object adapter) {
        // 65536 characters of base64 decode to at most 49152 bytes, which is the byte bound
        // checked below.
        require(value instanceof String && ((String) value).length() <= 65_536);
        byte[] bytes = Base64.decode((String) value, Base64.DEFAULT);
        // Re-encoding without line breaks must reproduce the input exactly, which rejects embedded
        // newlines, missing padding and other non-canonical spellings; empty input is rejected by
        // the length check.
        require(bytes.length > 0 && bytes.length <= 49_152
            && Base64.encodeToString(bytes, android.util.Base64.NO_WRAP).equals(value));
        return bytes;
    }

    public static void require(boolean condition) {
        if (!condition) throw new IllegalArgumentException("POLICY_WIRE_REJECTED");
    }

    public static byte[] encodeToBytes(Object value) {
        // Normalization runs first, so the key order in the output does not depend on how the maps
        // were built.
        return codec.e(normalize(value)).getBytes(StandardCharsets.UTF_8);
    }

    public static Object normalize(Object value) {
        if (value instanceof Map<?, ?>) {
            TreeMap<String, Object> normalized = new TreeMap<>();
            // Keys are cast to String, so a map with other key types fails with
            // ClassCastException; values are normalized recursively.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) normalized.put((String) entry.getKey(), normalize(entry.getValue()));
            return normalized;
        }
        if (value instanceof List<?>) {
            ArrayList<Object> normalized = new ArrayList<>();
            // Lists keep their element order; only maps nested inside them are reordered.
            for (Object item : (List<?>) value) normalized.add(normalize(item));
            return normalized;
        }
        return value;
    }

    /** The back-off key of a request path: API routes and CDN routes are kept apart. */
    public static String routeKey(String path, boolean apiHost) {
        // For example, routeKey("/v1/events", true) gives "api:/v1/events" and
        // routeKey("/v1/events", false) gives "cdn:/v1/events".
        return (apiHost ? "api:" : "cdn:") + path;
    }

    /** Outbox retry delays in ms after attempts 1..5 (the sixth attempt is the last). */
    public static final long[] retryDelays = {30000L, 120000L, 600000L, 1800000L, 7200000L};

    /** a + b for non-negative values, stopping at Long.MAX_VALUE instead of wrapping. */
    public static long addSaturated(long a, long b) {
        // Comparing b with Long.MAX_VALUE - a avoids computing an overflowing sum. With a =
        // Long.MAX_VALUE - 5 and b = 10 the result is Long.MAX_VALUE, while 2 + 3 gives 5.
        return b > Long.MAX_VALUE - a ? Long.MAX_VALUE : a + b;
    }
}
