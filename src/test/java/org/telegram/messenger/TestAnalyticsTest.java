/*
 * Exercises TestAnalytics against a local TestAnalyticsServer started once for the class. The
 * tests cover how a stored JSON state is judged at load, and how a pending delete is sent,
 * confirmed, backed off and held by a server retry-after. The state files sit in the app's
 * no-backup directory: the .json state, the .enabled consent marker and the .stop record. States
 * are compared as numbers, with 3 for a pending delete, 4 once confirmed and 5 when stopped.
 * attempt and await poll with sleeps, so these tests depend on wall-clock time.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import server.TestAnalyticsServer;

/**
 * Test-analytics wind-down: stored states that may not go on collecting or deleting are stopped; a collecting
 * probe turns into a pending delete that the server (the loopback stand-in for api.examplechat.example) confirms.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TestAnalyticsTest {

    /**
     * Shared by all tests; its requests and deleted lists record what reached it, so tests compare
     * counts before and after an attempt.
     */
    private static TestAnalyticsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestAnalyticsServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A consenting collecting probe, loaded at start: it winds down into a pending delete of its installation. */
    private static TestAnalytics collecting(String id) throws Exception {
        ApplicationLoader app = (ApplicationLoader) RuntimeEnvironment.getApplication();
        // The consent marker must hold enabled true; without it a collecting state loads as 5, as
        // the first test shows.
        Files.write(new File(app.getNoBackupFilesDir(), "rove_test_analytics_v2.enabled").toPath(), "{\"enabled\":true}".getBytes(StandardCharsets.UTF_8));
        TestAnalytics analytics = load("{\"mode\":\"COLLECTING\",\"installation\":\"" + id + "\"}");
        // A consenting collecting state is turned straight into a pending delete (3), with the
        // installation id as the active token.
        assertEquals(3, analytics.state.state);
        assertEquals(id, analytics.state.activeToken);
        // A set-up, focused activity; the start-up test shows that an activity's focus is what
        // sends the delete.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        analytics.activityRef = new WeakReference<>(activity);
        return analytics;
    }

    /** Starts the delete if due and waits for its thread to finish; returns whether a request went out. */
    private static boolean attempt(TestAnalytics analytics) throws Exception {
        // The request count is taken first, so a later rise shows that this attempt sent one.
        int before = server.requests.size();
        analytics.startDeleteIfDue();
        // Waits until the delete thread clears deleteStarted, reading the flag under
        // analytics.lock.
        await(() -> {
            synchronized (analytics.lock) {
                return !analytics.deleteStarted;
            }
        });
        return server.requests.size() > before;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Makes up to 200 checks 25 ms apart, about 5 s, then asserts, so a timeout fails the
        // test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(25);
        assertTrue(condition.getAsBoolean());
    }

    private static String stored() throws Exception {
        ApplicationLoader app = (ApplicationLoader) RuntimeEnvironment.getApplication();
        return new String(Files.readAllBytes(new File(app.getNoBackupFilesDir(), "rove_test_analytics_v2.stop").toPath()), StandardCharsets.UTF_8);
    }

    private static TestAnalytics load(String json) throws Exception {
        ApplicationLoader app = (ApplicationLoader) RuntimeEnvironment.getApplication();
        // Writes the state file, then constructs TestAnalytics, which reads it.
        File data = new File(app.getNoBackupFilesDir(), "rove_test_analytics_v2.json");
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return new TestAnalytics(app);
    }

    @Test
    public void collectingWithoutConsentAndAStalePendingDeleteStop() throws Exception {
        // COLLECTING with no enabled=true file
        assertEquals(5, load("{\"mode\":\"COLLECTING\",\"installation\":\"0123456789abcdef0123456789abcdef\"}").state.state);
        // DELETE_PENDING recorded in another boot is not trusted and never retried
        TestAnalytics pending = load("{\"mode\":\"DELETE_PENDING\",\"pendingId\":\"x\",\"pendingElapsed\":0,\"pendingBoot\":99,\"deleteAttempts\":3}");
        // A stale pending delete stops, with its failure count reset from 3 to 0 and no active
        // token.
        assertEquals(5, pending.state.state);
        assertEquals(0, pending.state.failureCount);
        assertEquals(null, pending.state.activeToken);
    }

    /** The app's start (StartupTask 5) loads the wind-down; an activity's focus sends the pending delete. */
    @Test
    public void pendingDeleteIsSentAtStartAndTheConfirmationStopsTheProbe() throws Exception {
        String id = UUID.randomUUID().toString();
        ApplicationLoader app = (ApplicationLoader) RuntimeEnvironment.getApplication();
        File consent = new File(app.getNoBackupFilesDir(), "rove_test_analytics_v2.enabled");
        Files.write(consent.toPath(), "{\"enabled\":true}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(app.getNoBackupFilesDir(), "rove_test_analytics_v2.json").toPath(),
                ("{\"mode\":\"COLLECTING\",\"installation\":\"" + id + "\"}").getBytes(StandardCharsets.UTF_8));
        // Clears the OperationsAnalytics instance; idling the main looper then runs the start-up
        // work that sets TestAnalytics.instance from the files just written.
        OperationsAnalytics.Companion.setInstance(null);
        shadowOf(Looper.getMainLooper()).idle();
        TestAnalytics analytics = TestAnalytics.instance;
        // the wind-down removed the consent marker and stored the pending delete
        assertEquals(3, analytics.state.state);
        assertFalse(consent.exists());
        Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true);
        await(() -> server.deleted.contains(id));
        // The last request is a fixed prefix, a space, then JSON carrying the installation id and
        // metric revision 2.
        assertEquals("Examplechat-Test-Analytics/2 {\"instanceId\":\"" + id + "\",\"metricRevision\":2}", server.requests.get(server.requests.size() - 1));
        // The confirmation is written from another thread, so both state 4 and the stop file's
        // contents are polled; a read error only means it has not happened yet.
        await(() -> {
            try {
                return analytics.state.state == 4 && stored().equals("{\"mode\":\"STOPPED_CONFIRMED\"}");
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(null, analytics.state.activeToken);
        // nothing more is sent once confirmed
        assertFalse(attempt(analytics));
    }

    @Test
    public void retryAfterHoldsTheNextAttemptBeyondTheBackoff() throws Exception {
        String id = UUID.randomUUID().toString();
        TestAnalytics analytics = collecting(id);
        // The next delete gets HTTP 429 with a retry-after of 3 seconds.
        server.refuseNext(429, "3");
        long sent = System.currentTimeMillis();
        assertTrue(attempt(analytics));
        assertEquals(3, analytics.state.state);
        assertEquals(1, analytics.state.failureCount);
        // the first backoff is 2 s; the server asked for 3 s
        assertTrue(analytics.state.nextRetryAt >= sent + 3000);
        // The held time is the server cooldown, not the 2 s backoff.
        assertEquals(analytics.serverCooldownUntil, analytics.state.nextRetryAt);
        // At 2.2 s the backoff alone would have passed, but the 3 s cooldown has not, so nothing
        // is sent.
        Thread.sleep(Math.max(0, sent + 2200 - System.currentTimeMillis()));
        assertFalse(attempt(analytics));
        // Just past nextRetryAt a new attempt goes out and is confirmed (4).
        Thread.sleep(Math.max(0, analytics.state.nextRetryAt + 50 - System.currentTimeMillis()));
        assertTrue(attempt(analytics));
        assertEquals(4, analytics.state.state);
        assertTrue(server.deleted.contains(id));
    }

    @Test
    public void anAnswerOfAnotherMetricRevisionIsNotAConfirmation() throws Exception {
        String id = UUID.randomUUID().toString();
        TestAnalytics analytics = collecting(id);
        // The server answers for revision 3; the finally block restores 2 so that later tests are
        // unaffected.
        server.metricRevision = 3;
        try {
            long sent = System.currentTimeMillis();
            assertTrue(attempt(analytics));
            // deleted and acknowledged, but for revision 3: the delete stays pending with the 2 s backoff
            assertEquals(3, analytics.state.state);
            assertEquals(id, analytics.state.activeToken);
            assertEquals(1, analytics.state.failureCount);
            // nextRetryAt lies 2 s after some moment between sending and now.
            assertTrue(analytics.state.nextRetryAt >= sent + 2000 && analytics.state.nextRetryAt <= System.currentTimeMillis() + 2000);
            // An immediate retry falls inside the backoff and sends nothing.
            assertFalse(attempt(analytics));
        } finally {
            server.metricRevision = 2;
        }
    }
}
