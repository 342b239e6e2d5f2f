package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import policy.DeliveryPolicy;

/**
 * The local frequency ledger on disk: admissions are written to the compatibility stub and the
 * envelope; a campaign in its cooldown is refused, and a restart reads both files back with the
 * cap still in force.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowOs.class)
public class AdFrequencyStoreTest {
    private static final String FIRST = "11111111-1111-4111-8111-111111111111";
    private static final String SECOND = "22222222-2222-4222-8222-222222222222";
    private final AdSlot slot = FrequencyPolicy.slotOf(DialogSourceType.CHANNEL, -100L, 0);

    private static void drain(AdFrequencyStore store) throws InterruptedException {
        // Twice: a write the first task queues runs before the second latch.
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            store.adFrequencyFlag.postRunnable(done::countDown);
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
    }

    /** An admission on the store's queue, as the impression session runs it. */
    private boolean admit(AdFrequencyStore store, String campaign, String render) throws InterruptedException {
        AtomicBoolean admitted = new AtomicBoolean();
        store.adFrequencyFlag.postRunnable(new AdRecordTask(store, DeliveryPolicy.UNRESTRICTED, 0, 777L, slot, campaign, render,
                admitted::set));
        drain(store);
        shadowOf(Looper.getMainLooper()).idle();
        return admitted.get();
    }

    @Test
    public void cooldownCapSurvivesARestart() throws Exception {
        AccountRegistry.getInstance(0).setClientUserId(777L);
        OwnAdManager.INSTANCE.clock.referenceServerTime = 1_800_000_000_000L;
        OwnAdManager.INSTANCE.clock.referenceElapsed = SystemClock.elapsedRealtime();
        AdFrequencyStore store = new AdFrequencyStore();
        assertTrue(admit(store, FIRST, "render-1"));
        assertFalse(admit(store, FIRST, "render-2"));
        assertTrue(admit(store, SECOND, "render-3"));
        assertTrue(AdFrequencyStore.legacyPolicyFile().getBaseFile().exists());
        assertTrue(AdFrequencyStore.newPolicyFile().getBaseFile().exists());

        AdFrequencyStore restarted = new AdFrequencyStore();
        assertEquals(Arrays.asList(FIRST, SECOND), restarted.collectExclusions(777L, slot, DeliveryPolicy.UNRESTRICTED));
        assertEquals(store.historySince, restarted.historySince);
        assertEquals(2, ((FrequencyPolicyState) restarted.cachedPolicy.state).entries.size());
        assertFalse(admit(restarted, SECOND, "render-4"));
    }

    /**
     * A released session clears its reservation on the store's queue (SwitchTask 22, as release()
     * posts it): one never rendered is dropped and frees its campaign; a rendered one stays, inactive.
     */
    @Test
    public void releasingASessionDropsItsUnrenderedReservation() throws Exception {
        AccountRegistry.getInstance(0).setClientUserId(777L);
        OwnAdManager.INSTANCE.clock.referenceServerTime = 1_800_000_000_000L;
        OwnAdManager.INSTANCE.clock.referenceElapsed = SystemClock.elapsedRealtime();
        AdFrequencyStore store = new AdFrequencyStore();
        assertTrue(admit(store, FIRST, "render-1"));
        assertTrue(admit(store, SECOND, "render-2"));
        assertTrue(store.cachedPolicy.markRendered(OwnAdManager.INSTANCE.trustedTimeMillis(), "render-2"));

        store.adFrequencyFlag.postRunnable(new SwitchTask(22, store, "render-1"));
        store.adFrequencyFlag.postRunnable(new SwitchTask(22, store, "render-2"));
        drain(store);

        FrequencyPolicyState state = (FrequencyPolicyState) store.cachedPolicy.state;
        assertEquals(1, state.entries.size());
        PolicyRecord kept = state.entries.get(0);
        assertEquals("render-2", kept.render);
        assertFalse(kept.active);
        assertTrue(kept.renderedAt > 0);
        assertTrue(admit(store, FIRST, "render-3"));
    }

    /** A legacy-only store forgets an owner no account knows; a restart finds it still forgotten. */
    @Test
    public void legacyOwnerForgottenAtLoadStaysForgotten() throws Exception {
        long watermark = 1_800_000_000_000L;
        assertTrue(AdFrequencyStore.writeLegacyFile(new JSONObject().put("version", 2).put("watermark", watermark)
                .put("blockedUntil", 0L).put("entries", new JSONArray().put(new JSONObject().put("at", watermark)
                        .put("owner", 555L).put("placement", "legacy").put("campaign", FIRST).put("render", SECOND)))));
        AdFrequencyStore store = new AdFrequencyStore();
        store.loadPolicy(owner -> false);
        drain(store);

        FrequencyPolicy restarted = new AdFrequencyStore().getOrCreatePolicy(watermark, true);
        assertEquals(0L, ((FrequencyPolicyState) restarted.state).legacyEntries.get(0).version);
    }
}
