/*
 * Tests TrustStore backed by a SharedPreferences file named "trust_test". scope() builds an
 * AdvertisementScope from a TrustRevision (root, epoch, revision, digest) with a single campaign
 * mapped to placement "channel". decision() parses a JSON ad decision for that campaign at a
 * chosen creative revision. The tests expect updateScope to refuse any catalog that does not move
 * forward. commitAdvertisement records a per-campaign watermark that getRecord reads back for a
 * scope and decision.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.SharedPreferences;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The advertisement trust persistence: catalog metadata and per-campaign watermarks in prefs. */
@RunWith(RobolectricTestRunner.class)
public class TrustStoreTest {
    private static final String CAMPAIGN = "22222222-2222-4222-8222-222222222222";
    private SharedPreferences prefs;
    private TrustStore store;

    @Before
    public void setUp() {
        prefs = ApplicationLoader.applicationContext.getSharedPreferences("trust_test", 0);
        store = new TrustStore(prefs);
    }

    private static AdvertisementScope scope(long root, long epoch, long revision, String digest, int schema) {
        // The schema is the last constructor argument, and the campaign map holds CAMPAIGN under
        // placement "channel".
        return new AdvertisementScope(new TrustRevision(root, epoch, revision, digest), Long.MAX_VALUE, Collections.emptyMap(), schema,
                Collections.singletonMap(CAMPAIGN, "channel"));
    }

    private static AdDecision decision(long revision) {
        // Only the creative revision varies between calls; the ids, placement and 43-character
        // token stay fixed, so watermark checks compare revisions alone.
        return new AdDecision((Map) ExportStates.parseJson(4096, 64, ("{\"decisionId\":\"11111111-1111-4111-8111-111111111111\","
                + "\"campaignId\":\"" + CAMPAIGN + "\",\"creativeId\":\"33333333-3333-4333-8333-333333333333\",\"revision\":" + revision
                + ",\"placement\":\"channel\",\"manifestUrl\":\"https://cdn.ads.example/m.json\",\"expiresAt\":1,\"displayUntil\":2,"
                + "\"rulesRevision\":1,\"metricPolicyVersion\":1,\"decisionToken\":\"" + "A".repeat(43) + "\"}").getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void campaignWatermarksAreKeptUntilTheRootAdvances() throws IOException {
        AdvertisementScope first = scope(2, 1, 1, "a", 2);
        store.updateScope(first);
        // This records creative revision 3 for the campaign, with watermark digest "c".
        store.commitAdvertisement(first, decision(3), new TrustRevision(2, 1, 3, "c"));
        assertEquals("c", store.getRecord(first, decision(3)).digest);
        // An older creative revision for the same campaign is a rollback.
        try {
            // Creative revision 2 after 3 is refused even though the scope is unchanged.
            store.commitAdvertisement(first, decision(2), new TrustRevision(2, 1, 2, "d"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // The same catalog again changes nothing.
        store.updateScope(first);
        assertEquals("c", store.getRecord(first, decision(3)).digest);
        AdvertisementScope rotated = scope(3, 1, 1, "b", 2);
        // Root 3 is newer than 2, so the campaign's watermark is expected to be cleared and the
        // metadata to report root 3.
        store.updateScope(rotated);
        assertNull(store.getRecord(rotated, decision(3)));
        assertEquals(3, store.getMetadata().rootVersion);
    }

    @Test
    public void rollbackAndDowngradeAreRefused() throws IOException {
        store.updateScope(scope(2, 2, 5, "a", 2));
        // Each scope fails one rule: epoch 1 < 2; revision 4 < 5 in the same epoch; revision 5
        // again with another digest; and a newer root 3 but schema 1 < 2.
        for (AdvertisementScope older : new AdvertisementScope[]{scope(2, 1, 9, "x", 2), scope(2, 2, 4, "x", 2), scope(2, 2, 5, "x", 2), scope(3, 1, 1, "y", 1)}) {
            try {
                store.updateScope(older);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        // Every refusal leaves the stored metadata unchanged, with digest "a".
        assertEquals("a", store.getMetadata().digest);
    }

    @Test
    public void partialRecordMakesTheStoreUnavailable() {
        // Only metadata.root is written, with no other metadata fields, so reading the metadata
        // should fail with IOException and mark the store unavailable.
        prefs.edit().putLong("metadata.root", 2).commit();
        try {
            store.getMetadata();
            fail();
        } catch (IOException expected) {
        }
        assertFalse(store.available);
    }
}
