/*
 * Exercises WatermarkStore against a real SharedPreferences file named "watermarks", which each
 * helper call wipes and can seed with a JSON "state" string. The helpers build that string in
 * layers. record gives one JSON record, state embeds it as an escaped, newline-ended "records"
 * string next to root 1 and epoch 2, and proof builds a ScopedProof whose claims name the same
 * campaign and placement. One test checks that a consistent state loads and that proofs match only
 * on equal root, epoch and digest. The other checks that inconsistent or foreign contents make the
 * constructor throw IOException.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatermarkStoreTest {

    private static final String CAMPAIGN = "0f8fad5b-d9cb-469f-a165-70867728950e";
    private static final String DIGEST = "ab12ab12ab12ab12ab12ab12ab12ab12ab12ab12ab12ab12ab12ab12ab12ab12";

    /**
     * The file is cleared before seeding, so nothing from an earlier test or loop pass can leak
     * in, and a null state leaves it empty; commit rather than apply makes each write finish
     * before the store reads it.
     */
    private static SharedPreferences prefs(String state) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("watermarks", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        if (state != null) {
            prefs.edit().putString("state", state).commit();
        }
        return prefs;
    }

    /**
     * The key is the campaign plus ":channel", which scopeKey must rebuild from the proof's
     * campaignId and placement claims; revision is fixed at 3 to equal the proof's scopeRevision.
     */
    private static String record(long root, long epoch, long issuedAt, long retireAfter) {
        return "{\"digest\":\"" + DIGEST + "\",\"epoch\":" + epoch + ",\"issuedAt\":" + issuedAt + ",\"key\":\"" + CAMPAIGN
                + ":channel\",\"retireAfter\":" + retireAfter + ",\"revision\":3,\"root\":" + root + "}";
    }

    private static String state(String records) {
        // Quotes inside the records are escaped because all records travel as one JSON string
        // value, and the trailing \\n becomes the newline that ends the record line once parsed.
        return "{\"epoch\":2,\"records\":\"" + records.replace("\"", "\\\"") + "\\n\",\"root\":1,\"schemaVersion\":1}";
    }

    private static ScopedProof proof(long root, long epoch, String digest) {
        Map<String, Object> claims = new HashMap<>();
        claims.put("campaignId", CAMPAIGN);
        claims.put("placement", "channel");
        claims.put("scopeRevision", 3L);
        claims.put("issuedAt", 1000L);
        // Only root, epoch and digest vary between proofs; the other TrustRevision and catalog
        // arguments stay fixed.
        AdvertisementScope catalog = new AdvertisementScope(new TrustRevision(root, epoch, 5, digest), 5000L,
                Collections.emptyMap(), 2, Collections.singletonMap(CAMPAIGN, "channel"));
        return new ScopedProof(catalog, claims, new byte[0], digest);
    }

    @Test
    public void loadsRecordsAndMatchesProofs() throws IOException {
        // issuedAt 1000 with retireAfter 931000 loads, while the same record with 931001 is
        // refused in the second test, so retireAfter is held to one value for a given issuedAt.
        WatermarkStore store = new WatermarkStore(prefs(state(record(1, 2, 1000, 931000))));
        assertTrue(store.healthy);
        assertEquals(1L, store.rootWatermark);
        assertEquals(2L, store.epochWatermark);
        assertEquals(CAMPAIGN + ":channel", WatermarkStore.scopeKey(proof(1, 2, DIGEST)));
        assertTrue(store.matchesRecord(proof(1, 2, DIGEST)));
        // Epoch 3 against the stored epoch 2, and a digest changed by replacing every 'a' with
        // 'c', each fail the match on their own.
        assertFalse(store.matchesRecord(proof(1, 3, DIGEST)));
        assertFalse(store.matchesRecord(proof(1, 2, DIGEST.replace('a', 'c'))));

        // With no "state" key the store starts with no records instead of throwing.
        assertTrue(new WatermarkStore(prefs(null)).records.isEmpty());
    }

    @Test
    public void refusesInconsistentState() {
        // A record ahead of the store's epoch, a wrong retireAfter, and stray keys without a state.
        for (String bad : new String[]{state(record(1, 3, 1000, 931000)), state(record(1, 2, 1000, 931001)), "{}"}) {
            assertThrows(IOException.class, () -> new WatermarkStore(prefs(bad)));
        }
        // An empty file loads, but a key other than "state" with no state is refused, so unknown
        // contents fail the constructor.
        SharedPreferences stray = prefs(null);
        stray.edit().putString("other", "x").commit();
        assertThrows(IOException.class, () -> new WatermarkStore(stray));
    }
}
