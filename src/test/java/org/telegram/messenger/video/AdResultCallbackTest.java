/*
 * Puts VideoAds on a real activity's container with one queued sponsored message, shows it through
 * reloadAd, then feeds results to AdResultCallback. A false result leaves the flag and the current
 * ad as they were. A true result sets flags[0] and clears the current ad and the bulletin. Both
 * callbacks share one flags array, so the second call's effect shows in it.
 */
package org.telegram.messenger.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.PlayerController;

@RunWith(RobolectricTestRunner.class)
public class AdResultCallbackTest {
    @Test
    public void anOpenedAdClosesItsBulletinAndIsMarked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        VideoAds ads = new VideoAds(BulletinFactory.of(container, null));
        TLRPC.TL_sponsoredMessage message = new TLRPC.TL_sponsoredMessage();
        message.title = "Ad";
        message.message = "text";
        ads.messages.add(message);
        ads.player = new PlayerController(container);
        // With one queued message, reloadAd makes that message current.
        VideoAds.reloadAd(ads);
        assertSame(message, ads.current);
        boolean[] flags = new boolean[1];
        // The callback gets the ads' current bulletin to close; the long arrays and 0L stay zero.
        new AdResultCallback(ads, ads.bulletin, flags, null, new long[1], null, new long[1], 0L, message).onResult(false);
        assertFalse(flags[0]);
        assertSame(message, ads.current);
        new AdResultCallback(ads, ads.bulletin, flags, null, new long[1], null, new long[1], 0L, message).onResult(true);
        assertTrue(flags[0]);
        assertNull(ads.current);
        assertNull(ads.bulletin);
    }
}
