/*
 * Drives the OwnAdManager singleton against the local AdApiServer. The tests cover the legacy
 * decision path and its display status, repeated image fetches, reuse of cached trust on no fill,
 * route backoff after 429, scoped capability errors, the bounded request queue, and refusal of
 * blocking work on the main thread. resetClient returns the singleton and the stored trust anchor
 * to a known state before each test. run executes a RequestTask on a single worker thread. The
 * server is shared by all tests, so tests compare its request counts before and after, not
 * absolute values.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Base64;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import server.AdApiServer;

/**
 * The own-ad client against the ad API stand-in (stubs/server/AdApiServer, on loopback through
 * src/test/resources/hosts). The client trusts the stand-in's root through the stored-anchor
 * preferences: version 2 is stored, the stand-in signs with version 3, so the first trust refresh
 * walks the root chain. Blocking calls run on a worker thread, as the code demands.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowOs.class)
public class OwnAdManagerTest {
    private static AdApiServer server;
    /**
     * A single worker thread keeps blocking calls off the main thread and runs them one at a time.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final OwnAdManager om = OwnAdManager.INSTANCE;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdApiServer.start(2, 3);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Fresh client state for each test (the manager is a process singleton). */
    static void resetClient(OwnAdManager om, AdApiServer server) {
        om.trustCatalog = null;
        om.trustStore = null;
        om.outbox = null;
        om.scheduler = null;
        om.serviceStarted = false;
        // This is the same value the capabilities test writes before it expects a fresh
        // capabilities request.
        om.scopedCapsCheckedAt = -60000L;
        om.watermarkStore = null;
        om.retryUntil.clear();
        om.trustScopedCache.clear();
        // -1 clears the stored server-time reference so no earlier test's clock offset remains.
        om.clock.referenceServerTime = -1L;
        om.clock.referenceElapsed = -1L;
        // The anchor is reset to version 2 with the server's root key, so each test starts one
        // version behind and the chain walk can run again.
        ApplicationLoader.applicationContext.getSharedPreferences("rovegram_ad_trust", 0).edit()
                .putLong("anchor.version", 2).putString("anchor.spki", Base64.encodeToString(server.rootSpki(2), Base64.NO_WRAP)).commit();
        // Server-side switches are cleared so no failure, no-fill or scoped mode carries into the
        // next test.
        server.failures.clear();
        server.noFill = false;
        server.scoped = false;
    }

    @Before
    public void setUp() {
        resetClient(om, server);
    }

    static Object run(ExecutorService worker, RequestTask task) throws Exception {
        // Each task runs with its own SearchSession bound to the singleton.
        SearchSession session = new SearchSession(OwnAdManager.INSTANCE, task, null);
        try {
            // The wait is bounded at 20 seconds, so a stuck network call fails the test and does
            // not hang it.
            return worker.submit(() -> task.execute(session)).get(20, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Unwrapping the cause lets tests catch HttpStatusException directly.
            throw (Exception) e.getCause();
        }
    }

    @Test
    public void legacyDecisionIsFetchedVerifiedAndDisplayable() throws Exception {
        AdSlot slot = FrequencyPolicy.slotOf(DialogSourceType.CHANNEL, -100L, 0);
        // Counts are read first because the shared server's counts accumulate across tests.
        int capabilities = server.count("GET /ads/v3/capabilities");
        int chains = server.count("GET /ads/v1/root-chain");
        ImageRequest ad = (ImageRequest) run(worker, new AdDecisionLoader(om, "channel", 1, "en", 777L, slot));

        assertEquals(server.campaigns.get("channel"), ad.source.campaignId);
        assertEquals("Stand-in ad", ad.key.title);
        assertEquals(om.trustCatalog.record.digest, ad.path);
        // A fresh decision has display status 1 and can be displayed.
        assertEquals(1, om.displayStatus(ad));
        assertTrue(om.canDisplay(ad));
        // The scoped protocol is not offered (404 before any selection), so the legacy path ran,
        // after the root chain moved the stored anchor from version 2 to 3.
        assertEquals(capabilities + 1, server.count("GET /ads/v3/capabilities"));
        assertEquals(chains + 1, server.count("GET /ads/v1/root-chain"));
        assertEquals(3, ApplicationLoader.applicationContext.getSharedPreferences("rovegram_ad_trust", 0).getLong("anchor.version", 0));
        // Another catalog digest makes the decision stale.
        om.trustCatalog = null;
        // With the catalog cleared the decision no longer matches, giving status 4; a null
        // decision gives status 2.
        assertEquals(4, om.displayStatus(ad));
        assertEquals(2, om.displayStatus(null));
    }

    /** The same campaign at the same revision loads again (its content unchanged); its image is fetched and checked each time. */
    @Test
    public void sameCampaignLoadsTwiceWithItsImage() throws Exception {
        ImageRequest first = (ImageRequest) run(worker, new AdDecisionLoader(om, "search", 1, "en", 777L, null));
        String image = "GET " + java.net.URI.create((String) first.key.image.url).getPath();
        int fetched = server.count(image);
        // Clearing the scoped cache makes the second load go to the server again, so the image
        // fetch can be counted.
        om.trustScopedCache.clear();
        ImageRequest second = (ImageRequest) run(worker, new AdDecisionLoader(om, "search", 1, "en", 777L, null));
        assertEquals(first.key.contentId, second.key.contentId);
        assertEquals(fetched + 1, server.count(image));
        // The decoded image is 64 by 36 pixels.
        assertEquals(64, second.bitmap.getWidth());
        assertEquals(36, second.bitmap.getHeight());
    }

    @Test
    public void noFillGivesNoAdAndCachedTrustIsReused() throws Exception {
        int trust = server.count("GET /ads/v1/trust");
        int decisions = server.count("POST /ads/v1/decisions");
        server.noFill = true;
        assertNull(run(worker, new AdDecisionLoader(om, "bot", 1, "en", 777L, null)));
        assertNull(run(worker, new AdDecisionLoader(om, "bot", 1, "en", 777L, null)));
        // Two loads sent two decision requests but only one trust request, so the second load
        // reused the cached trust.
        assertEquals(trust + 1, server.count("GET /ads/v1/trust"));
        assertEquals(decisions + 2, server.count("POST /ads/v1/decisions"));
    }

    @Test
    public void tooManyRequestsBacksTheRouteOff() throws Exception {
        int before = server.count("GET /ads/v1/trust");
        // The trust route answers 429 with a 120 second Retry-After.
        server.failures.put("/ads/v1/trust", new AdApiServer.Failure(429, "120"));
        try {
            run(worker, new PolicyTransportCall(om, 1));
            fail();
        } catch (HttpStatusException e) {
            assertEquals(429, e.code);
        }
        long wait = om.retryDelay(PolicyWire.routeKey("/ads/v1/trust", true));
        // The remaining wait is between 120,000 and 121,000 ms, which allows for the time the
        // request took.
        assertTrue(wait >= 120000 && wait <= 121000);
        // While backing off the route fails at once, without a request.
        try {
            run(worker, new PolicyTransportCall(om, 1));
            fail();
        } catch (HttpStatusException e) {
            assertEquals(429, e.code);
        }
        // Only the first call reached the server.
        assertEquals(before + 1, server.count("GET /ads/v1/trust"));
    }

    @Test
    public void capabilitiesMissingAfterSelectionIsAnError() throws Exception {
        // While no scoped selection is stored, the capabilities check simply returns FALSE.
        assertEquals(Boolean.FALSE, run(worker, new PolicyTransportCall(om, 3)));
        SharedPreferences selection = ApplicationLoader.applicationContext.getSharedPreferences("rovegram_ad_scoped_selection", 0);
        // With a selection stored and the check made due again, a 404 from capabilities becomes an
        // error, and scopedCapsReady stays false.
        selection.edit().putBoolean("selected", true).commit();
        om.scopedCapsCheckedAt = -60000L;
        try {
            run(worker, new PolicyTransportCall(om, 3));
            fail();
        } catch (HttpStatusException e) {
            assertEquals(404, e.code);
        }
        assertFalse(om.scopedCapsReady);
    }

    /**
     * Two requests run and eight wait; the next one drops the oldest waiting request, which
     * reports a retryable failure (1), and takes its place. The others all complete.
     */
    @Test
    public void fullQueueDropsTheOldestWaitingRequest() throws Exception {
        // A separate manager gives this test its own executor, apart from the singleton's.
        OwnAdManager manager = new OwnAdManager();
        CountDownLatch release = new CountDownLatch(1);
        Object[] outcomes = new Object[11];
        for (int i = 0; i < outcomes.length; i++) {
            int index = i;
            // Each task blocks on the latch for up to 5 seconds, so tasks pile up in the queue.
            manager.enqueue(session -> release.await(5, TimeUnit.SECONDS), new ResultCallback2() {
                @Override public void onComplete(Object result) { outcomes[index] = "done"; }
                @Override public void onCode(int code) { outcomes[index] = code; }
            });
        }
        // Of 11 tasks, 0 and 1 run and 2 to 9 fill the eight queue places. Task 10 then dropped
        // task 2 and took its place, so the queue still holds 8.
        assertEquals(8, manager.executor.getQueue().size());
        // Idling the main looper delivers callbacks posted there, including the dropped task's
        // code.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, outcomes[2]);
        release.countDown();
        long until = System.currentTimeMillis() + 5000;
        while (manager.executor.getCompletedTaskCount() < 10 && System.currentTimeMillis() < until) Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < outcomes.length; i++) {
            assertEquals(i == 2 ? 1 : "done", outcomes[i]);
        }
    }

    @Test
    public void blockingCallsRefuseTheMainThread() {
        try {
            // Robolectric runs tests on the main thread, so ensureOutbox must refuse with this
            // IOException.
            om.ensureOutbox();
            fail();
        } catch (java.io.IOException e) {
            assertEquals("Profile IO on UI", e.getMessage());
        }
    }
}
