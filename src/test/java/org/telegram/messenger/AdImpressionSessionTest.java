package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import outbox.OutboxRegisterTask;
import server.AdApiServer;

/**
 * One impression session from its entry (getOrCreate, resume) against the ad API stand-in: the
 * decision is fetched and verified, admitted by the frequency ledger, registered in the outbox,
 * given a delivery token and bound; a second of visibility then queues the impression, which the
 * outbox sends.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowOs.class)
public class AdImpressionSessionTest {
    private static AdApiServer server;
    private Activity activity;
    private FrameLayout adView;
    private final TestPresenter presenter = new TestPresenter();

    /** The presenter a host would be: an empty official slot, a view in the activity's window. */
    final class TestPresenter implements AdPresenter {
        final List<ImageRequest> bound = new ArrayList<>();
        AdFillState official = AdFillState.EMPTY;

        @Override public boolean bind(ImageRequest request, Runnable eligible, Runnable generated) { return bind(request, eligible, generated, null); }
        @Override public boolean bind(ImageRequest request, Runnable visible, Runnable display, Runnable cleared) {
            bound.add(request);
            return true;
        }
        @Override public void info(ImageRequest request, Runnable complete) {}
        @Override public void hide() {}
        @Override public boolean unobscured() { return true; }
        @Override public View visibleView() { return adView; }
        @Override public void clipVisibleBounds(Rect bounds) {}
        @Override public AdFillState official() { return official; }
        @Override public long officialStartedAt() { return 0; }
        @Override public boolean safeChannelGap() { return false; }
        @Override public void retry(AdImpressionSession session) {}
        @Override public boolean eligible() { return true; }
        @Override public boolean readyToAdmit(ImageRequest request) { return true; }
        @Override public void open(String url) {}
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdApiServer.start(2, 3);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        OwnAdManagerTest.resetClient(OwnAdManager.INSTANCE, server);
        AccountRegistry.selectedAccount = 0;
        AccountRegistry.getInstance(0).setClientUserId(777L);
        ApplicationLoader.appPaused = false;
        activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        adView = new FrameLayout(activity);
        activity.setContentView(adView, new FrameLayout.LayoutParams(300, 250));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        ApplicationLoader.appPaused = true;
    }

    /**
     * Runs the main looper and lets the worker threads answer, until done, up to 20 s. With
     * advance the clock moves on 20 ms a step (the outbox's wake-ups are timed by it).
     */
    private static void await(boolean advance, BooleanSupplier done) throws InterruptedException {
        long until = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(advance ? 20 : 0, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private boolean sent(String type) {
        for (JSONObject event : server.events) if (type.equals(event.optString("type"))) return true;
        return false;
    }

    @Test
    public void decisionIsAdmittedBoundAndItsImpressionSent() throws Exception {
        AdImpressionSession session = AdImpressionSession.getOrCreate(0, DialogSourceType.CHANNEL, -100L, 5L,
                FrequencyPolicy.slotOf(DialogSourceType.CHANNEL, -100L, 5L), "test:5", presenter);
        session.resume();
        await(false, () -> session.state == 9 && session.bound);

        ImageRequest ad = presenter.bound.get(0);
        assertEquals(server.campaigns.get("channel"), ad.source.campaignId);
        assertNotNull(session.deliveryInfo);
        // The frequency ledger holds the admitted render for this campaign.
        FrequencyPolicyState ledger = (FrequencyPolicyState) AdFrequencyStore.INSTANCE.cachedPolicy.state;
        boolean admitted = false;
        for (PolicyRecord record : ledger.entries) {
            admitted |= record.render.equals(session.sessionId) && record.campaign.equals(ad.source.campaignId);
        }
        assertTrue(admitted);

        // Visible samples every 200 ms: the first sends "render", a full second "impression".
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
        assertTrue(session.visibilityTimer.completed);
        await(true, () -> sent("impression") && sent("render"));
        for (JSONObject event : server.events) {
            assertEquals(session.deliveryInfo.deliveryId, event.getString("deliveryId"));
        }
    }

    /**
     * With the scoped protocol offered, the same entry takes the v3 path: capabilities (the
     * selection is persisted), a scoped decision and its authorization bundle. The client opens the
     * scope claims only with its built-in root of version 1, never a stored anchor; the stand-in
     * signs them with its own key, so the load is refused before anything is admitted or sent.
     */
    @Test
    public void scopedDecisionIsOpenedOnlyWithTheBuiltInRoot() throws Exception {
        server.scoped = true;
        // A fresh ledger: a channel ad admitted by another test would exclude the campaign.
        AdFrequencyStore.INSTANCE.cachedPolicy = null;
        int decisions = server.count("POST /ads/v3/decisions");
        int legacy = server.count("POST /ads/v1/decisions");
        AdImpressionSession session = AdImpressionSession.getOrCreate(0, DialogSourceType.CHANNEL, -100L, 6L,
                FrequencyPolicy.slotOf(DialogSourceType.CHANNEL, -100L, 6L), "test:6", presenter);
        session.resume();
        await(false, () -> session.state == 10);

        assertTrue(ApplicationLoader.applicationContext.getSharedPreferences("rovegram_ad_scoped_selection", 0).getBoolean("selected", false));
        assertEquals(decisions + 1, server.count("POST /ads/v3/decisions"));
        assertEquals(legacy, server.count("POST /ads/v1/decisions"));
        assertTrue(server.requests.contains("GET /ads/v3/authorizations/" + server.campaigns.get("channel") + "/1"));
        assertTrue(presenter.bound.isEmpty());
        assertTrue(OwnAdManager.INSTANCE.watermarkStore.records.isEmpty());
    }

    /** The renders the outbox holds reservations for, read on its worker. */
    private static List<String> reserved(AdOutbox outbox) throws InterruptedException {
        List<String> renders = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        outbox.worker.postRunnable(() -> {
            for (Object r : outbox.reservations.reservations) renders.add(((EventReservation) r).render);
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return renders;
    }

    /**
     * A closed batch is handed off to its outbox (SwitchTask 24): when saving fails (no file of its
     * own while the other outbox has one) release() leaves the session's reservation in place; a
     * batch handed off after its last event drops its own reservation and keeps the others.
     */
    @Test
    public void closedBatchDropsItsReservationAndRollsBackWhenSavingFails() throws Exception {
        AdFrequencyStore.INSTANCE.cachedPolicy = null;
        AdImpressionSession session = AdImpressionSession.getOrCreate(0, DialogSourceType.CHANNEL, -100L, 7L,
                FrequencyPolicy.slotOf(DialogSourceType.CHANNEL, -100L, 7L), "test:7", presenter);
        session.resume();
        await(false, () -> session.state == 9 && session.bound);
        AdOutbox outbox = session.eventBatch.outbox;
        String other = UUID.randomUUID().toString();
        outbox.worker.postRunnable(new OutboxRegisterTask(outbox, 0, 777L, value -> {}, other,
                OwnAdManager.INSTANCE.trustedTimeMillis() + 900000));
        assertTrue(reserved(outbox).containsAll(Arrays.asList(session.sessionId, other)));
        // release() hands the batch off only when no event (a first visible sample's "render") is in flight.
        await(false, () -> session.eventBatch.pendingEvents == 0);

        File own = outbox.getFile();
        File blocking = new File(own.getParent(), outbox.eventsOnly ? "rovegram-ad-outbox.json" : "rovegram-ad-policy-outbox.json");
        assertTrue(own.renameTo(blocking));
        session.release();
        assertFalse(session.eventBatch.registered);
        assertTrue(reserved(outbox).contains(session.sessionId));
        assertTrue(outbox.healthy);
        assertTrue(blocking.renameTo(own));

        EventBatch batch = new EventBatch(other);
        batch.outbox = outbox;
        batch.registered = batch.closed = true;
        batch.handOffIfDone();
        List<String> left = reserved(outbox);
        assertFalse(left.contains(other));
        assertTrue(left.contains(session.sessionId));
        String saved = new String(Files.readAllBytes(own.toPath()), "UTF-8");
        assertTrue(saved.contains(session.sessionId) && !saved.contains(other));
    }

    @Test
    public void filledOfficialSlotStopsTheSession() {
        presenter.official = AdFillState.FILLED;
        AdImpressionSession session = AdImpressionSession.getOrCreate(0, DialogSourceType.BOT, 42L, 0L,
                FrequencyPolicy.slotOf(DialogSourceType.BOT, 42L, 0L), "test:bot", presenter);
        session.resume();
        assertEquals(10, session.state);
        assertNull(session.pendingRequest);
    }
}
