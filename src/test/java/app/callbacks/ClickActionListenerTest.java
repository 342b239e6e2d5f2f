/*
 * Drives GiftAuctionDialog through ClickActionListener against MessagingServer to check how a bid
 * below the minimum is refused. A bid is refused first by the dialog's own stored minimum, then by
 * the server's newer one. As the assertions show, kind 1 submits the picked bid and kind 2 sets
 * the picker to the stored minimum. Server replies are run on the main looper by idle before each
 * check, and tearDown resets the server after every test.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
public class ClickActionListenerTest {

    @After
    public void tearDown() {
        // Clears the auction and balance set up by the test, so the next test starts without them.
        MessagingServer.reset();
    }

    private static String notice(GiftAuctionDialog dialog) {
        // The notice is taken as the container's last child, so any view added after it would
        // change what this reads.
        return ((TextView) dialog.containerView.getChildAt(dialog.containerView.getChildCount() - 1)).getText().toString();
    }

    private static void idle() throws InterruptedException {
        // Thirty rounds of idling with 10 ms sleeps, about 300 ms, give the server's replies time
        // to be posted to the main looper and run.
        for (int i = 0; i < 30; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void bidBelowTheMinimumIsRefusedHereOrByTheServerAndTheServerTakesTheMinimum() throws Exception {
        MessagingServer.openAuction(7, 500);
        MessagingServer.setBalance(0, false, 1000);
        GiftAuctionDialog dialog = new GiftAuctionDialog(RuntimeEnvironment.getApplication(), null);
        dialog.auctionState.giftId = 7;
        // As last loaded; the server's minimum has risen to 500 since.
        dialog.auctionState.minBid = 450;
        dialog.show();

        // 449 is under the stored 450, so the dialog refuses it itself, and the notice names 450,
        // not the server's 500.
        dialog.bidPicker.setValue(449);
        new ClickActionListener(dialog, 1).onClick(null);
        assertEquals("The minimum bid is now 450 stars.", notice(dialog));

        // Kind 2 raises the picker to the stored 450. That bid passes the local check, but the
        // server, now at 500, answers BID_AMOUNT_TOO_LOW, and the dialog stays open.
        new ClickActionListener(dialog, 2).onClick(null);
        assertEquals(450, dialog.bidPicker.getValue());
        new ClickActionListener(dialog, 1).onClick(null);
        idle();
        assertEquals("BID_AMOUNT_TOO_LOW", notice(dialog));
        assertTrue(dialog.isShowing());

        // 500 meets the server minimum: the bid is accepted, the next minimum becomes 501 and the
        // dialog closes.
        dialog.bidPicker.setValue(500);
        new ClickActionListener(dialog, 1).onClick(null);
        idle();
        assertEquals(501, dialog.auctionState.minimumBid());
        assertFalse(dialog.isShowing());
    }
}
