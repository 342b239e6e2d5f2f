package org.telegram.messenger.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.PlayerController;

/**
 * The sponsored-ad dispatchers as the player drives them: shown for a player, the loaded messages
 * come in, the scheduled reload puts the ad on the player's bulletin, a tap on it opens its link
 * and takes it down, and hiding for the player stops the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class SponsoredAdDispatchersTest {
    @Test
    public void loadedAdIsShownForThePlayerAndATapOpensIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        VideoAds ads = new VideoAds(BulletinFactory.of(container, null));
        PlayerController player = new PlayerController(container);
        new VideoAdsRunnable(ads, player, 0).run();

        TLRPC.TL_messages_sponsoredMessages response = new TLRPC.TL_messages_sponsoredMessages();
        TLRPC.TL_sponsoredMessage message = new TLRPC.TL_sponsoredMessage();
        message.title = "Ad";
        message.message = "text";
        message.url = "https://example.com/sponsor";
        response.messages.add(message);
        new VideoAdsTask(1, ads, response).run();
        assertNull(ads.current);
        shadowOf(Looper.getMainLooper()).idleFor(ads.interval, TimeUnit.MILLISECONDS);
        assertSame(message, ads.current);
        assertEquals(1, container.getChildCount());

        container.getChildAt(0).performClick();
        assertEquals("https://example.com/sponsor",
                shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        assertNull(ads.current);
        assertEquals(0, container.getChildCount());

        new VideoAdsRunnable(ads, player, 1).run();
        shadowOf(Looper.getMainLooper()).idleFor(ads.interval, TimeUnit.MILLISECONDS);
        assertNull(ads.current);
        assertEquals(0, container.getChildCount());
    }
}
