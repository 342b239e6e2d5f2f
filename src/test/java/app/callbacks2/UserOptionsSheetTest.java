/*
 * Opens UserOptionsSheet the way the peer list does, taps its rows with real touch events, and
 * checks what the stub server charges. open() registers a user on the server, routes option 1 of
 * SelectionCallback at a cell showing that user, and waits until the sheet shows loaded options.
 * tap() waits for layout before touching a child. Balances are read back from the server through
 * serverBalance(), and tearDown resets the server along with the shared account 0 controller's
 * options and balance.
 */
package app.callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.callbacks.ClickActionListener;
import app.callbacks.GiftAuctionDialog;
import app.chat.ui.PeerSelectorSheet;
import app.chat.ui.SelectionCallback;
import cells.PeerCell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.LaunchActivity;

import server.MessagingServer;

/** Stars given to a user from the peer list's gift sheet, paid at the server's prices. */
@RunWith(RobolectricTestRunner.class)
public class UserOptionsSheetTest {

    @After
    public void tearDown() {
        MessagingServer.reset();
        // The account 0 controller is shared across tests, so its cached options and balance are
        // reset here.
        StarsController stars = StarsController.getInstance(0, false);
        stars.giftOptions = null;
        stars.balance.amount = 0;
    }

    private static void idle() throws InterruptedException {
        idle(30, () -> false);
    }

    /** Runs the main looper in rounds of 10 ms until done holds or the rounds run out. */
    private static void idle(int rounds, BooleanSupplier done) throws InterruptedException {
        // The loop stops as soon as done holds, so each wait ends once its condition is met.
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The sheet as the peer list's option 1 opens it for a user the server holds, its options loaded. */
    private static UserOptionsSheet open() throws InterruptedException {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TLRPC.User user = new TLRPC.User();
        user.id = 9201;
        user.first_name = "Ivy";
        MessagingServer.putUser(user);
        PeerCell cell = new PeerCell(activity);
        cell.setPeer(user, null);
        // Option 1 of the selection callback, applied to this cell, opens the sheet.
        new SelectionCallback(new PeerSelectorSheet(activity, null), 1, null, 0).c_3(0, 0, 1, cell);
        // Waits up to 500 rounds, until the latest dialog is the sheet and its list holds items.
        idle(500, () -> ShadowDialog.getLatestDialog() instanceof UserOptionsSheet && !((UserOptionsSheet) ShadowDialog.getLatestDialog()).listView.items.isEmpty());
        return (UserOptionsSheet) ShadowDialog.getLatestDialog();
    }

    /** A tap on the list's row at position (0 is the blank row under the header), as the user gives it. */
    private static void tap(UserOptionsSheet sheet, int position) throws InterruptedException {
        // Child positions are valid only after layout has run.
        idle(500, () -> !sheet.recyclerListView.isLayoutRequested());
        View row = sheet.recyclerListView.getChildAt(position);
        long t = SystemClock.uptimeMillis();
        // A down event, then an up event 10 ms later, 5 px inside the row, so the list's own click
        // handling picks the row.
        sheet.recyclerListView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        sheet.recyclerListView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
    }

    private static ArrayList<Object> rows(UserOptionsSheet sheet) {
        ArrayList<Object> rows = new ArrayList<>();
        for (ItemHolder item : sheet.listView.items) {
            // Id -1 marks the "more" row, and every other row is shown as its option's star count.
            rows.add(item.id == -1 ? "more" : ((TL_stars.TL_starsGiftOption) item.object).stars);
        }
        return rows;
    }

    private static long serverBalance() throws InterruptedException {
        StarsController stars = StarsController.getInstance(0, false);
        // The flag is cleared and the load forced, so the value comes fresh from the server and
        // not from the cache.
        stars.balanceLoaded = false;
        stars.loadBalance(true);
        idle(500, () -> stars.balanceLoaded);
        return stars.getBalance().amount;
    }

    @Test
    public void pickedGiftOptionIsPaidInStarsAndClosesTheSheet() throws Exception {
        UserOptionsSheet sheet = open();
        // Three options and "more". Position 0 is the blank row, so position 4 is "more", and
        // tapping it shows all five options.
        assertEquals(Arrays.asList(50L, 100L, 250L, "more"), rows(sheet));
        tap(sheet, 4);
        assertEquals(Arrays.asList(50L, 100L, 250L, 500L, 1000L), rows(sheet));

        // Position 2 is the 100-star option: the balance falls from 250 to 150 and the sheet
        // closes.
        tap(sheet, 2);
        StarsController stars = StarsController.getInstance(0, false);
        idle(500, () -> !sheet.isShowing() && stars.getBalance().amount == 150);
        assertFalse(sheet.isShowing());
        assertEquals(150, stars.getBalance().amount);
    }

    @Test
    public void unsoldGiftPricesAndBidsAboveTheBalanceAreRefused() throws Exception {
        UserOptionsSheet sheet = open();
        // Item 1 is the option shown at position 2.
        TL_stars.TL_starsGiftOption option = (TL_stars.TL_starsGiftOption) sheet.listView.getItem(1).object;
        for (long price : new long[]{0, -400}) {
            // Zero and negative prices are refused: the sheet stays open and the balance stays at
            // 250.
            option.amount = price;
            tap(sheet, 2);
            idle();
            assertTrue(sheet.isShowing());
        }
        assertEquals(250, serverBalance());

        // Opens auction 7 on the server with a minimum bid of 100.
        MessagingServer.openAuction(7, 100);
        GiftAuctionDialog dialog = new GiftAuctionDialog(sheet.getContext(), null);
        dialog.auctionState.giftId = 7;
        dialog.auctionState.minBid = 100;
        dialog.show();
        // 251 is one more than the 250 balance.
        dialog.bidPicker.setValue(251);
        // Action 1 submits the bid.
        new ClickActionListener(dialog, 1).onClick(null);
        // Waits until the container's last child is a text view holding the server's error; the
        // dialog stays open.
        idle(500, () -> dialog.containerView.getChildAt(dialog.containerView.getChildCount() - 1) instanceof TextView);
        assertEquals("BALANCE_TOO_LOW", ((TextView) dialog.containerView.getChildAt(dialog.containerView.getChildCount() - 1)).getText().toString());
        assertTrue(dialog.isShowing());
    }
}
