/*
 * Tests MultiActionListener in four roles set by its constructor's int. It covers keyword
 * suggestions on an mx0, retry of segmentation while a module downloads, a price click on a gift
 * currency sheet, and opening a collection menu on an rq0 page. Each test calls the role's method
 * directly and checks the fields it leaves on the target.
 */
package app.clicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.qo;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.r1_2;
import org.telegram.ui.Components.mx0;
import org.telegram.ui.Components.rq0;
import org.telegram.ui.ao0;

import app.callbacks2.GiftCurrencySheet;
import callbacks2.BalanceState;
import callbacks2.PriceOption;
import payments.Amount;
import payments.Currency;
import segmentation.ModuleException;

@RunWith(RobolectricTestRunner.class)
public class MultiActionListenerTest {

    @Test
    public void keywordSuggestionsDropStaleAnswersAndDuplicates() {
        mx0 view = new mx0(RuntimeEnvironment.getApplication());
        // L is set to 4 so the listener built with 4 counts as current and the one built with 3
        // does not.
        view.L = 4;
        HashSet seen = new HashSet();
        ArrayList collected = new ArrayList();
        qo a = new qo("a", "x"), b = new qo("b", "y"), a2 = new qo("a", "z");
        // The answer for 3 is stale, so it is dropped and J stays 0.
        new MultiActionListener(view, 3, "hey", seen, collected, 0).e("hey", new ArrayList<>(Arrays.asList(a)));
        assertEquals(0, view.J);
        // a2 shares the first value "a" with a and is dropped, giving [a, b] in both the collected
        // list and view.x.
        new MultiActionListener(view, 4, "hey", seen, collected, 0).e("hey", new ArrayList<>(Arrays.asList(a, b, a2)));
        assertEquals(Arrays.asList(a, b), collected);
        assertEquals(Arrays.asList(a, b), view.x);
        assertEquals(1, view.J);
        assertEquals(3, view.c0);
        assertFalse(view.y);
        // An empty query with a null list clears x and sets y.
        new MultiActionListener(view, 4, "", new HashSet(), new ArrayList(), 0).e("", null);
        assertTrue(view.y);
        assertNull(view.x);
    }

    @Test
    public void segmentationRetriesOnlyWhileTheModuleDownloadsOnAnAttachedView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SegmentationView view = new SegmentationView(activity);
        List[] delivered = new List[1];
        SegmentsCallback callback = segments -> delivered[0] = segments;
        view.processing = true;
        // On a view that is not attached, the download-wait error ends processing and delivers an
        // empty list.
        new MultiActionListener(view, 1, null, new ao0(512), callback, 0).onFailure(new ModuleException("Waiting for the segmentation optional module to be downloaded", 14));
        assertFalse(view.processing);
        assertTrue(delivered[0].isEmpty());

        // Once the view is attached, the same error schedules a retry instead: nothing is
        // delivered within 2000 ms, and the view counts one start.
        activity.setContentView(view);
        delivered[0] = null;
        new MultiActionListener(view, 1, null, new ao0(512), callback, 0).onFailure(new ModuleException("Waiting for the segmentation optional module to be downloaded", 14));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        assertNull(delivered[0]);
        assertEquals(1, view.starts);
    }

    @Test
    public void priceClickWithEnoughBalanceCancelsTheOldRequestAndReportsTheOption() {
        Context context = RuntimeEnvironment.getApplication();
        GiftCurrencySheet sheet = new GiftCurrencySheet(context);
        PriceOption option = new PriceOption(Amount.of(100, Currency.STARS));
        sheet.options.put(Currency.STARS, option);
        // A balance of 100 equals the price of 100, which counts as enough.
        BalanceState.get(0, Currency.STARS).set(100);
        sheet.pendingRequest = new requests.PendingRequest(0, 77);
        Object[] reported = new Object[1];
        // Position -1 is passed to g; the reported option must be the stored one, and the old
        // pending request must be cleared.
        new MultiActionListener(sheet, 0, context, null, (org.telegram.messenger.e80) (opt, button) -> reported[0] = opt, 2).g(new r1_2(context), -1);
        assertSame(option, reported[0]);
        assertNull(sheet.pendingRequest);
    }

    @Test
    public void collectionMenuOpensOnlyForRealCollectionsTheUserMayManageOrShare() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        rq0 page = new rq0(activity);
        TL_stars.TL_starGiftCollection collection = new TL_stars.TL_starGiftCollection();
        collection.collection_id = 3;
        page.e.collections.add(collection);
        org.telegram.ui.ActionBar.BaseFragment fragment = new org.telegram.ui.ActionBar.BaseFragment() { };
        MultiActionListener listener = new MultiActionListener(page, 0, fragment, activity, null, 0);
        android.view.View anchor = new android.view.View(activity);
        activity.setContentView(anchor);
        // Position -1 and a collection that cannot be managed both refuse the menu.
        assertEquals(false, listener.b(-1, anchor));
        assertEquals(false, listener.b(3, anchor));
        // Once manageable is set, collection 3 opens the menu and J is filled.
        page.e.manageable = true;
        assertEquals(true, listener.b(3, anchor));
        assertTrue(page.J != null);
    }
}
