/*
 * Tests that request answers reach their requester: a stars gift bought from the options sheet,
 * and a gift resale reporting to its listener. The first test works against the in-process
 * MessagingServer. It sets the account balance there, clicks the single option row through
 * ClickDispatcher2 and pumps the main looper until the reply lands. It restores server and balance
 * state in a finally block. The second test calls ResponseDispatcher directly with hand-built
 * errors and records, in call order, what the ResaleListener receives.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.callbacks2.OptionRowView;
import app.callbacks2.StarsController;
import app.callbacks2.UserOptionsSheet;
import app.clicks.ClickDispatcher2;
import app.gifts.ResaleListener;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.LaunchActivity;

import server.MessagingServer;

/** Routing of request answers to whoever asked: a stars gift's payment form and a gift resale. */
@RunWith(RobolectricTestRunner.class)
public class ResponseDispatcherTest {

    /**
     * Runs every task already queued on the paused Robolectric main looper, so callbacks posted
     * there execute before the next assertion.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void starsGiftPaidInStarsIsRefusedOnAShortBalanceAndClosesTheSheetOncePaid() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TLRPC.User user = new TLRPC.User();
        user.id = 9001;
        // The sheet needs a user to gift to; only the id is set, and the two null arguments are
        // passed through as they stand.
        UserOptionsSheet sheet = new UserOptionsSheet(activity, null, user, null);
        TL_stars.TL_starsGiftOption option = new TL_stars.TL_starsGiftOption();
        option.stars = 100;
        option.currency = "XTR";
        option.amount = 100;
        sheet.listView = new ItemListAdapter((items, adapter) -> {
            ItemHolder row = ItemHolder.forClass(OptionRowView.class);
            row.object = option;
            items.add(row);
        });
        sheet.show();
        try {
            // Balance 60 against an option priced at 100 stars is too little, so the click must be
            // refused and the sheet must stay open.
            MessagingServer.setBalance(0, false, 60);
            new ClickDispatcher2(sheet, 9).onItemClick(1, null);
            waitForServer();
            assertTrue(sheet.isShowing());

            // With 160 the purchase goes through: the sheet closes and the balance drops by the
            // price, 160 - 100 = 60.
            MessagingServer.setBalance(0, false, 160);
            new ClickDispatcher2(sheet, 9).onItemClick(1, null);
            waitForServer();
            assertFalse(sheet.isShowing());
            assertEquals(60, StarsController.getInstance(0, false).getBalance().amount);
        } finally {
            // Resetting the server and zeroing the shared StarsController balance keeps this
            // test's state out of later tests in the same process.
            MessagingServer.reset();
            StarsController.getInstance(0, false).balance.amount = 0;
        }
    }

    /**
     * Alternates draining the main looper with real 10 ms sleeps, 30 rounds, so a reply that
     * reaches the looper while the thread sleeps still gets handled, with roughly 300 ms of wall
     * time in all.
     */
    private static void waitForServer() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void resaleTooEarlyErrorCarriesTheWaitAndOtherErrorsAreTold() {
        ArrayList<Object> heard = new ArrayList<>();
        ResaleListener listener = new ResaleListener() {
            @Override
            public void onResold(TL_stars.TL_starGiftUnique gift) {
                heard.add(gift);
            }

            @Override
            public void onResaleError(TLRPC.TL_error error) {
                heard.add(error.text);
            }

            @Override
            public void onResaleWait(long seconds) {
                heard.add(seconds);
            }
        };
        TL_stars.TL_starGiftUnique gift = new TL_stars.TL_starGiftUnique();
        // The error text ends in 3600, and the test expects that number to reach onResaleWait as a
        // long rather than the whole text going to onResaleError.
        new ResponseDispatcher(null, listener, gift, 7).run(null, new TLRPC.TL_error(400, "STARGIFT_RESELL_TOO_EARLY_3600"));
        new ResponseDispatcher(null, listener, gift, 7).run(null, new TLRPC.TL_error(400, "STARGIFT_INVALID"));
        // A call with neither response nor error must notify nothing, which is why three calls
        // leave only two entries.
        new ResponseDispatcher(null, listener, gift, 7).run(null, null);
        // Listener callbacks may be posted to the main looper, so it is drained before counting
        // what was heard.
        idle();
        assertEquals(2, heard.size());
        assertEquals(3600L, heard.get(0));
        assertEquals("STARGIFT_INVALID", heard.get(1));
    }
}
