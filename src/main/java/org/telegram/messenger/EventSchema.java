package org.telegram.messenger;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The operations-analytics event keys and the server's answers (accepted, status, deletion). */
public final class EventSchema {
    /** Keys every event carries; isValidEvent adds firstObservation, observationState and, when confirmed, firstObservedAt. */
    public static final Set<String> baseKeys = new HashSet<>(Arrays.asList("schemaVersion", "environment", "source", "instanceId",
            "eventId", "kind", "occurredAt", "appLanguage", "versionCode", "androidMajor", "collectionPolicy", "noticeVersion"));

    /** Same rule as the test-analytics client: accepted true, metricRevision the integer 2, receivedAt a positive integer. */
    public static boolean isAccepted(JSONObject json) {
        return Boolean.TRUE.equals(json.opt("accepted")) && isDeletionConfirmed(json)
                && TestAnalytics.isIntegral(json.opt("receivedAt")) && json.optLong("receivedAt", 0L) > 0L;
    }

    /** The answer is of the expected revision (metricRevision the integer 2); the caller checks the flags. */
    public static boolean isDeletionConfirmed(JSONObject json) {
        return TestAnalytics.isIntegral(json.opt("metricRevision")) && json.optInt("metricRevision", 0) == 2;
    }

    /** The server's reason ("opted_out", "disabled", ...), empty when absent. */
    public static String statusOf(JSONObject json) {
        return json.optString("reason", "");
    }
}
