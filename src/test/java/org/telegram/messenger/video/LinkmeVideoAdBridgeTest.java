package org.telegram.messenger.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.AdFillState;
import org.telegram.messenger.AdImpressionSession;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ShadowOs;
import org.telegram.ui.Components.BulletinFactory;

import server.AdApiServer;

/**
 * The own video-ad presenter as its host drives it (the player's bulletin container, an empty
 * official slot, playback): its 100 ms timer runs an impression session that asks the ad API
 * stand-in for a video decision. The stand-in lists no video campaign (the client refuses one in
 * the trust catalog, and video decisions on the v1 path; it takes them only on the scoped path,
 * whose claims only the built-in root opens), so nothing fills: the session fails and, no fill not
 * being a transient failure, is not retried. Nothing is shown.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = ShadowOs.class)
public class LinkmeVideoAdBridgeTest {
    private static final String DECISIONS = "POST /ads/v1/decisions";
    private static AdApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdApiServer.start(2, 3);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper (the bridge's timer) while the worker threads answer, up to 20 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long until = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static AdImpressionSession session(LinkmeVideoAdBridge bridge) {
        try {
            Field field = LinkmeVideoAdBridge.class.getDeclaredField("session");
            field.setAccessible(true);
            return (AdImpressionSession) field.get(bridge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void playbackRequestsAVideoDecisionAndDoesNotRetryANoFill() throws Exception {
        // The stand-in's roots trusted through the stored anchor, as OwnAdManagerTest.resetClient does.
        ApplicationLoader.applicationContext.getSharedPreferences("rovegram_ad_trust", 0).edit().putLong("anchor.version", 2)
                .putString("anchor.spki", Base64.encodeToString(server.rootSpki(2), Base64.NO_WRAP)).commit();
        AccountRegistry.selectedAccount = 0;
        AccountRegistry.getInstance(0).setClientUserId(777L);
        ApplicationLoader.appPaused = false;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        FrameLayout player = new FrameLayout(activity);
        activity.setContentView(player, new FrameLayout.LayoutParams(600, 400));

        LinkmeVideoAdBridge bridge = new LinkmeVideoAdBridge(0, -100L, 5, BulletinFactory.of(player, null), () -> {});
        VideoAds.OwnOverlaySpace space = new VideoAds.OwnOverlaySpace();
        space.width = 600;
        space.height = 400;
        bridge.setSpace(space);
        bridge.inventory(AdFillState.EMPTY);
        int before = server.count(DECISIONS);
        bridge.paused(false);
        await(() -> server.count(DECISIONS) == before + 1);
        await(() -> session(bridge).state == 10);
        assertEquals(0, player.getChildCount());

        // No fill is not a transient failure, so the failed session's timer brings no retry.
        shadowOf(Looper.getMainLooper()).idleFor(76, TimeUnit.SECONDS);
        Thread.sleep(500);
        assertEquals(before + 1, server.count(DECISIONS));

        bridge.stop();
        assertEquals(0, player.getChildCount());
        ApplicationLoader.appPaused = true;
    }
}
