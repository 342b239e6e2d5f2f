/*
 * Tests OperationsAnalytics end to end against an in-process HTTPS server. The tests cover opting
 * in at start, holding the first event until the window has focus, one upload a day, backoff on
 * 503, stopping on an opt-out answer, send-policy refusals, checks on loaded stored state, and
 * exact event-schema validation. The server's answer is steered through static volatile fields.
 * setUp resets those fields, the analytics singleton and its listeners, so each test starts from a
 * fresh instance.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AtomicFile;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import app.messaging.MessageHolder;
import helpers.SendPolicy;
import server.LoopbackTls;

/**
 * The analytics server runs on loopback (api.nimbus.example through src/test/resources/hosts) with a test
 * certificate; the client's fixed OkHttp client, built at the app's start, trusts it through the JVM trust store that
 * surefire names (src/test/resources/loopback.p12).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OperationsAnalyticsTest {

    /**
     * One server serves the whole class; it starts before the first test and stops after the last.
     */
    private static HttpsServer server;
    /**
     * The server handler thread appends while the test thread reads, so a copy-on-write list is
     * used.
     */
    private static final List<String> received = new CopyOnWriteArrayList<>();
    /**
     * The status, answer and retry fields are written by the test thread and read on the handler
     * thread, hence volatile.
     */
    private static volatile int status;
    private static volatile String answer;
    private static volatile String retryAfter;

    @BeforeClass
    public static void startServer() throws Exception {
        LoopbackTls tls = new LoopbackTls();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.43", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls.serverContext));
        // Each request is recorded as its path and body joined by one space; the tests split at
        // the first space to get them back.
        server.createContext("/v1/operations-analytics/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            received.add(exchange.getRequestURI().getPath() + " " + body.toString(StandardCharsets.UTF_8));
            // The handler needs answer to be set; setUp always sets it.
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // Retry-After is sent only when a test sets it, as the backoff test does.
            if (retryAfter != null) exchange.getResponseHeaders().set("Retry-After", retryAfter);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private ActivityController<Activity> activity;

    @Before
    public void setUp() {
        received.clear();
        // By default the server accepts the upload and reports receipt at the current time.
        status = 200;
        answer = "{\"accepted\":true,\"metricRevision\":2,\"receivedAt\":" + System.currentTimeMillis() + "}";
        retryAfter = null;
        ApplicationLoader app = (ApplicationLoader) RuntimeEnvironment.getApplication();
        // A fixed versionCode of 7 lets the uploaded event's versionCode be checked.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 7;
        // Clearing the singleton and its listeners keeps each test from seeing an earlier test's
        // instance or callbacks.
        OperationsAnalytics.Companion.setInstance(null);
        OperationsAnalytics.Companion.getListeners().clear();
    }

    @After
    public void tearDown() {
        // Only tests that call startCollecting create an activity; for the others it stays null.
        if (activity != null) activity.pause().stop().destroy();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times at 50 ms intervals, about ten seconds. It then checks once more so
        // that a timeout fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    /** The app's start (startAsync, StartupTask 5) sets the client up; start() opts in; the event waits for focus, then goes out once. */
    private OperationsAnalytics startCollecting() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        OperationsAnalytics analytics = OperationsAnalytics.Companion.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup();
        // Focus is taken away before start, so the first refresh must be queued and not run.
        activity.windowFocusChanged(false);
        OperationsAnalytics.Companion.start();
        assertEquals(2, analytics.getState().mode);
        assertTrue(analytics.refreshQueued);
        // The refresh is still queued, so no event exists yet.
        assertTrue(analytics.getQueue().events.isEmpty());
        // Regaining focus runs the queued refresh, which clears the flag and enqueues the event.
        activity.windowFocusChanged(true);
        assertFalse(analytics.refreshQueued);
        return analytics;
    }

    @Test
    public void appActiveEventIsQueuedAndUploadedOncePerDay() throws Exception {
        OperationsAnalytics analytics = startCollecting();
        // Waiting until the queue is empty and the worker gate is idle means the later assertions
        // see a settled state.
        await(() -> received.size() == 1 && analytics.getQueue().events.isEmpty() && !analytics.getWorkerGate().running);
        String[] sent = received.get(0).split(" ", 2);
        assertEquals("/v1/operations-analytics/events", sent[0]);
        JSONObject event = new JSONObject(sent[1]);
        assertEquals("app_active", event.getString("kind"));
        assertEquals(analytics.getState().installationId, event.getString("instanceId"));
        assertEquals(7, event.getInt("versionCode"));
        assertTrue(analytics.getState().lastReceivedAt > 0);
        // the consent marker and the collecting state are on disk; a second focus the same day sends nothing
        MessageHolder store = analytics.getStorage();
        assertTrue(store.wasEverStarted());
        assertEquals(Boolean.TRUE, store.readJsonFile((AtomicFile) store.third).opt("enabled"));
        // A second trackAppActive on the same day must not upload; the 300 ms sleep gives a wrong
        // send time to show up.
        analytics.trackAppActive();
        Thread.sleep(300);
        assertEquals(1, received.size());
        // Waiting for the scheduler makes sure the state file write has finished before it is
        // read.
        analytics.getScheduler().await();
        assertEquals("COLLECTING", store.readJsonFile((AtomicFile) store.second).getString("mode"));
    }

    @Test
    public void retryBacksOffAndOptOutStopsCollecting() throws Exception {
        // A 503 with a 120 second Retry-After must keep the event queued and push the next attempt
        // back.
        status = 503;
        retryAfter = "120";
        answer = "{}";
        long before = System.currentTimeMillis();
        OperationsAnalytics analytics = startCollecting();
        await(() -> received.size() == 1 && !analytics.getWorkerGate().running);
        assertEquals(1, analytics.getQueue().events.size());
        assertEquals(1, analytics.getQueue().attempts);
        // The next attempt is at least 120,000 ms after the moment taken before the upload began.
        assertTrue(analytics.getQueue().nextAttempt >= before + 120_000L);

        status = 200;
        retryAfter = null;
        answer = "{\"reason\":\"opted_out\"}";
        // Zeroing nextAttempt lets the retry go out at once, without waiting out the backoff.
        analytics.getQueue().nextAttempt = 0L;
        analytics.trackAppActive();
        await(() -> received.size() == 2 && !analytics.getWorkerGate().running);
        // The opted_out answer ends collecting and empties the queue; mode becomes 4.
        assertEquals(4, analytics.getState().mode);
        assertFalse(analytics.getCollecting());
        assertTrue(analytics.getQueue().events.isEmpty());
    }

    @Test
    public void sendPolicyRefusesStaleOversizedAndUnfocusedSends() throws Exception {
        // A 503 keeps the event queued, so the test can take it and build send policies against
        // it.
        status = 503;
        answer = "{}";
        OperationsAnalytics analytics = startCollecting();
        await(() -> received.size() == 1 && !analytics.getWorkerGate().running);
        OperationEvent event = (OperationEvent) analytics.getQueue().events.get(0);
        // The current queue generation is captured so that a policy one generation older counts as
        // stale.
        long generation = analytics.getQueue().generation;
        // The scheduler's background work is awaited so it cannot race the direct postRequest
        // calls.
        analytics.getScheduler().await();

        // picked under an older queue generation: rejected before the network
        BitmapFingerprint stale = analytics.postRequest("/v1/operations-analytics/events", event.payload, null,
                new SendPolicy(generation - 1, event));
        assertEquals(3, stale.status);
        // an event that is no longer queued, or a body that is not the client's event, is rejected too
        assertEquals(3, analytics.postRequest("/v1/operations-analytics/events", "{}", null, new SendPolicy(generation, event)).status);
        // over 2048 bytes: never sent, stays retryable
        StringBuilder big = new StringBuilder();
        // 2100 characters are more than the 2048-byte limit.
        for (int i = 0; i < 2100; i++) big.append('x');
        assertEquals(2, analytics.postRequest("/v1/operations-analytics/events", big.toString(), null, new SendPolicy(generation, event)).status);
        // without window focus: cancelled
        activity.windowFocusChanged(false);
        BitmapFingerprint unfocused = analytics.postRequest("/v1/operations-analytics/events", event.payload, null,
                new SendPolicy(generation, event));
        // Losing focus cancels the send with status 6.
        assertEquals(6, unfocused.status);
        assertTrue(unfocused.cancelled);
        // received still holds only the first upload, so none of these calls reached the server.
        assertEquals(1, received.size());
        // No call is left pending after the cancel.
        assertNull(analytics.getPendingCall());
    }

    @Test
    public void storedStateIsCheckedWhenLoaded() throws Exception {
        ApplicationLoader app = (ApplicationLoader) RuntimeEnvironment.getApplication();
        MessageHolder store = new MessageHolder(app, 25);
        String id = "123e4567-e89b-12d3-a456-426614174000";
        // COLLECTING without the consent marker is not trusted
        MessageHolder.writeFile((AtomicFile) store.second, "{\"mode\":\"COLLECTING\",\"installation\":\"" + id + "\"}");
        // Loading this file yields mode 6, not collecting.
        assertEquals(6, new OperationsAnalytics(app).getState().mode);

        // with consent: collecting resumes; the cooldown is clamped to a day; at most 4 valid events come back
        store.setEnabled(true);
        JSONObject config = new JSONObject().put("mode", "COLLECTING").put("installation", id)
                .put("cooldownDuration", 90_000_000L).put("attempts", 3).put("observedDay", 5L);
        MessageHolder.writeFile((AtomicFile) store.second, config.toString());
        OperationsAnalytics loaded = new OperationsAnalytics(app);
        assertEquals(2, loaded.getState().mode);
        assertTrue(loaded.getCollecting());
        assertEquals(86_400_000L, loaded.getCooldown().token);
        assertTrue(loaded.getCooldown().checkDeadline(android.os.SystemClock.elapsedRealtime()));
        // The stored attempt count of 3 is carried into the queue.
        assertEquals(3, loaded.getQueue().attempts);

        // The scheduler of the loaded instance is awaited before the file it may still write is
        // overwritten.
        loaded.getScheduler().await();
        // a deletion pending from another boot has expired
        MessageHolder.writeFile((AtomicFile) store.second, new JSONObject().put("mode", "DELETE_PENDING").put("pendingId", id)
                .put("pendingStarted", System.currentTimeMillis()).put("pendingElapsed", 0L).put("pendingBoot", 99).toString());
        OperationsAnalytics deleting = new OperationsAnalytics(app);
        assertEquals(6, deleting.getState().mode);
        // Dropping the expired deletion also clears its pending id.
        assertNull(deleting.getState().pendingId);
    }

    @Test
    public void eventsMustMatchTheSchemaExactly() throws Exception {
        ApplicationLoader app = (ApplicationLoader) RuntimeEnvironment.getApplication();
        OperationsAnalytics analytics = new OperationsAnalytics(app);
        analytics.getState().installationId = "123e4567-e89b-12d3-a456-426614174000";
        long now = System.currentTimeMillis();
        // buildEventJson supplies the base fields; kind and the two observation fields complete a
        // valid event.
        JSONObject event = analytics.buildEventJson(now).put("kind", "app_active")
                .put("firstObservation", "unknown").put("observationState", "unknown");
        assertTrue(analytics.isValidEvent(event));
        // Any key outside the schema makes the event invalid.
        assertFalse(analytics.isValidEvent(new JSONObject(event.toString()).put("extra", 1)));
        // A fractional versionCode is rejected, so it must be an integer.
        assertFalse(analytics.isValidEvent(new JSONObject(event.toString()).put("versionCode", 7.5)));
        // "confirmed" needs a first-observation time no later than the event
        JSONObject confirmed = new JSONObject(event.toString()).put("observationState", "confirmed");
        assertFalse(analytics.isValidEvent(confirmed));
        assertTrue(analytics.isValidEvent(confirmed.put("firstObservedAt", now - 1000)));
        // put replaces firstObservedAt in the same object; a time 1000 ms after the event fails.
        assertFalse(analytics.isValidEvent(confirmed.put("firstObservedAt", now + 1000)));
    }
}
