/*
 * Tests MultiTypeHandler, which dispatches on a constructor kind over unrelated targets. The
 * targets cover translation model download lists built from raw-resource JSON metadata (kind 24),
 * Cast feature-usage data restored from SharedPreferences, a single sign-in store, big-endian and
 * sync-safe header reads from a stream, and permission results sent back to a fragment. setUp
 * clears the static a2_2.k and sets m0.j before every test, because statics survive between tests
 * in one process and one test asserts that a2_2.k stays null. withMetadata injects metadata by
 * making every raw resource read return the given JSON.
 */
package app.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.y_2;

import app.cast.CastOptions;
import app.castcontext.CastContextHolder;
import app.castcontext.CastSessionManager;
import app.logging.LogClient;
import app.messaging.MessageHolder;
import app.models.ModelDownload;
import app.requests.DownloadRequest;
import app.stream.SourceStream;
import app.translate.TranslateException;
import app.ui.helpers.EventName;

import com.google.android.gms.internal.cast.a1_2;
import com.google.android.gms.internal.cast.a2_2;
import com.google.android.gms.internal.cast.c_2;
import com.google.android.gms.internal.cast.m0;
import com.google.android.gms.internal.cast.s_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MultiTypeHandlerTest {
    /**
     * One day in milliseconds, used to age the stored timestamps.
     */
    private static final long DAY = 86_400_000L;
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // onSuccess leaves its object in this static, so it is cleared to keep one test's object
        // from satisfying another's assertions.
        a2_2.k = null;
        m0.j = true;
    }

    private Context withMetadata(String json) {
        Resources base = app.getResources();
        // Shares the real assets, metrics and configuration, but openRawResource returns the JSON
        // for any id, so the handler reads this text whatever resource it asks for.
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
            }
        };
        // Every other call goes to the real application context; only getResources is replaced.
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void modelDownloadsPreferTheHighPackageAndListBothMirrors() throws Exception {
        MultiTypeHandler handler = new MultiTypeHandler(new MessageHolder(null, null, null, 6), 24);
        Context context = withMetadata("{\"PKG_HIGH\":{\"IW\":{\"HASH\":\"h1\"}},"
                + "\"PKG_LOW\":{\"IW\":{\"HASH\":\"l1\"},\"DE\":{\"HASH\":\"l2\"}}}");

        // The request "he" is looked up under the key IW, and PKG_HIGH wins over PKG_LOW (hash h1,
        // not l1). Both mirrors are listed, the redirector first, and they share one name and
        // hash.
        ArrayList<ModelDownload> hebrew = handler.buildModelDownloads(context, new DownloadRequest("he"));
        assertEquals(2, hebrew.size());
        assertEquals("https://redirector.gvt1.com/edgedl/translate/offline/v5/high/r29/IW.zip", hebrew.get(0).uri.toString());
        assertEquals("https://dl.google.com/translate/offline/v5/high/r29/IW.zip", hebrew.get(1).uri.toString());
        for (ModelDownload download : hebrew) {
            assertEquals("COM.GOOGLE.BASE_TRANSLATE:IW", download.name);
            assertEquals("h1", download.hash);
        }
        // "de" (DE) exists only in PKG_LOW, so the lookup falls back to it and yields hash l2.
        assertEquals("l2", ((ModelDownload) handler.buildModelDownloads(context, new DownloadRequest("de")).get(0)).hash);
    }

    @Test
    public void metadataProblemsAreLoggedAndFailWithCode13() throws Exception {
        // The task never completes, and the test reads the events the client records in sent.
        LogClient client = new LogClient(new TaskCompletionSource<String>().getTask(), "raw");
        MultiTypeHandler handler = new MultiTypeHandler(new MessageHolder(client, null, null, 6), 24);
        // The cases are: no language entry in either package, an FR entry without HASH, and
        // truncated JSON. Each maps to the message at the same index, all with error code 13.
        String[] metadata = {
                "{\"PKG_HIGH\":{},\"PKG_LOW\":{}}",
                "{\"PKG_HIGH\":{\"FR\":{}},\"PKG_LOW\":{}}",
                "{\"PKG_HIGH\":",
        };
        String[] messages = {
                "Could not locate the model metadata.",
                "Could not locate model's hash.",
                "Translate metadata could not be parsed.",
        };
        for (int i = 0; i < metadata.length; i++) {
            try {
                handler.buildModelDownloads(withMetadata(metadata[i]), new DownloadRequest("fr"));
                fail();
            } catch (TranslateException e) {
                assertEquals(13, e.errorCode);
                assertEquals(messages[i], e.getMessage());
            }
        }
        // Logging happens asynchronously, so the test polls for up to 5 seconds until all three
        // events arrive instead of asserting at once.
        long deadline = System.currentTimeMillis() + 5000;
        while (client.sent.size() < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals(3, client.sent.size());
        for (Object[] sent : client.sent) {
            // Index 1 of each sent record holds the event name.
            assertEquals(EventName.ON_DEVICE_TRANSLATOR_DOWNLOAD, sent[1]);
        }
    }

    private SharedPreferences castPrefs() {
        // The package name plus a fixed suffix names the file the tests seed before calling
        // onSuccess and inspect afterwards.
        return app.getSharedPreferences(app.getPackageName() + ".client_cast_analytics_data", 0);
    }

    private MultiTypeHandler castHandler() {
        return new MultiTypeHandler(new CastContextHolder(app, new CastOptions(), new CastSessionManager(), new s_2(), new c_2()), 0);
    }

    /**
     * Turns on feature-usage analytics so that onSuccess builds a tracker.
     */
    private static Bundle featureUsageFlags() {
        Bundle flags = new Bundle();
        flags.putBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED", true);
        return flags;
    }

    @Test
    public void castFeatureUsageReloadsStoredDataDroppingEntriesOlderThan14Days() {
        long now = System.currentTimeMillis();
        // The stored version equals a2_2.j and the package matches, so the stored data is
        // reloaded, not wiped. One entry is 15 days old and one, under a name the tracker does not
        // know, is 1 day old.
        castPrefs().edit()
                .putString("feature_usage_sdk_version", a2_2.j)
                .putString("feature_usage_package_name", app.getPackageName())
                .putLong("feature_usage_timestamp_reported_feature_CAST_CONTEXT", now - 15 * DAY)
                .putLong("feature_usage_timestamp_detected_feature_UNKNOWN", now - DAY)
                .putLong("feature_usage_last_report_time", 1234L)
                .commit();
        Bundle flags = featureUsageFlags();
        // The test expects these to show up in tracker.codec as h == 2 and e == 7.
        flags.putLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE", 3);
        flags.putLong("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE", 7);

        castHandler().onSuccess(flags);

        a2_2 tracker = a2_2.k;
        // The last report time is carried over from the preferences.
        assertEquals(1234L, tracker.h);
        assertEquals(2, tracker.codec.h);
        assertEquals(7, tracker.codec.e);
        assertEquals("CAST_SENDER_SDK", tracker.codec.g.name);
        SharedPreferences prefs = castPrefs();
        // At 15 days the entry is past the 14-day limit, so it is removed from storage.
        assertFalse(prefs.contains("feature_usage_timestamp_reported_feature_CAST_CONTEXT"));
        // A name the tracker doesn't know is skipped but stays stored.
        assertTrue(prefs.contains("feature_usage_timestamp_detected_feature_UNKNOWN"));
        // Just after onSuccess, f already holds CAST_CONTEXT but g is empty; g gets it only once
        // the posted main-thread work runs at idle.
        assertTrue(tracker.g.isEmpty());
        assertTrue(tracker.f.contains(a1_2.CAST_CONTEXT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tracker.g.contains(a1_2.CAST_CONTEXT));
    }

    @Test
    public void castFeatureUsageWipesDataOfAnotherSdkVersionAndSkipsWhenOff() {
        // The stored version "1.0" differs from a2_2.j, so all the stored data is dropped and the
        // version is rewritten.
        castPrefs().edit()
                .putString("feature_usage_sdk_version", "1.0")
                .putString("feature_usage_package_name", app.getPackageName())
                .putLong("feature_usage_timestamp_detected_feature_CAST_CONTEXT", System.currentTimeMillis())
                .putLong("feature_usage_last_report_time", 1234L)
                .commit();
        castHandler().onSuccess(featureUsageFlags());

        SharedPreferences prefs = castPrefs();
        assertEquals(a2_2.j, prefs.getString("feature_usage_sdk_version", null));
        assertFalse(prefs.contains("feature_usage_last_report_time"));
        // The report time is gone, so the new tracker starts at 0, and with no upload mode given
        // codec.h is 1.
        assertEquals(0L, a2_2.k.h);
        assertEquals(1, a2_2.k.codec.h);
        // After the wipe exactly one timestamp key is stored, counted by its prefix.
        assertEquals(1, prefs.getAll().keySet().stream().filter(k -> k.startsWith("feature_usage_timestamp_")).count());

        // Both analytics kinds off (an explicit MODE 0 wins over ENABLED): no tracker is made.
        a2_2.k = null;
        Bundle off = new Bundle();
        off.putInt("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE", 0);
        off.putBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED", true);
        castHandler().onSuccess(off);
        assertNull(a2_2.k);
    }

    @Test
    public void signInStoreIsOneInstanceAndClears() {
        SharedPreferences prefs = app.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        prefs.edit().putString("defaultGoogleSignInAccount", "42").putString("googleSignInOptions:42", "{not json").commit();
        // The static is cleared so from(app) builds a new store that reads the seeded preferences.
        MultiTypeHandler.instance = null;

        MultiTypeHandler store = MultiTypeHandler.from(app);
        assertSame(store, MultiTypeHandler.getInstance(app));
        // The account id "42" is read even though its stored options are not valid JSON.
        assertEquals("42", ((BoundStore) store.target).accountId);
        store.clearStorage();
        // clearStorage empties the whole sign-in preferences file.
        assertTrue(((BoundStore) store.target).preferences.getAll().isEmpty());
    }

    @Test
    public void headerIntsAreBigEndianAndSyncSafe() throws Exception {
        // Big-endian 0,0,1,2 gives 1*256 + 2 = 258. Sync-safe reading keeps 7 bits per byte: 2<<7
        // | (0x81 & 0x7f) = 256 + 1 = 257. Then three 9s are skipped, 7 is read, and nothing is
        // left.
        MultiTypeHandler reader = new MultiTypeHandler(new SourceStream(new ByteArrayInputStream(
                new byte[] {0, 0, 1, 2, 0, 0, 2, (byte) 0x81, 9, 9, 9, 7})), 0);
        assertEquals(258, reader.readInt());
        assertEquals(257, reader.readSyncSafeInt());
        reader.skipFully(3);
        assertEquals(7, reader.readByte());
        try {
            reader.skipFully(1);
            fail();
        } catch (EOFException expected) {
        }
    }

    @Test
    public void permissionAnswersReachTheFragmentThatAsked() {
        // The fragment is stored under "f1", and the pending entry ties "f1" to request code 7;
        // kind 3 sends the permission map back through that entry.
        b0_2 fragmentManager = new b0_2();
        m_2 fragment = new m_2();
        fragmentManager.c.fragments.put("f1", fragment);
        fragmentManager.C.add(new y_2("f1", 7));
        LinkedHashMap<String, Boolean> answers = new LinkedHashMap<>();
        answers.put("android.permission.CAMERA", true);
        answers.put("android.permission.RECORD_AUDIO", false);
        new MultiTypeHandler(fragmentManager, 3).onActivityResult(answers);
        assertEquals(7, fragment.lastRequestCode);
        assertArrayEquals(new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, fragment.lastPermissions);
        // Permissions keep the LinkedHashMap insertion order, and true maps to 0 while false maps
        // to -1.
        assertArrayEquals(new int[] {0, -1}, fragment.lastGrantResults);
    }
}
