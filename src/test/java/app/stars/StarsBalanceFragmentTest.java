/*
 * Opens StarsBalanceFragment on a LaunchActivity under Robolectric, feeding it balances and
 * request replies through MessagingServer. The tests check the balance text and its dollar
 * estimate, the order of list items with and without transactions, and where row taps lead. Each
 * test sets server state before open(), lets the main looper run through idle(), then asserts on
 * the fragment's fields; tearDown resets the server after each test.
 */
package app.stars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.messenger.ExchangeRate;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.LaunchActivity;

import app.callbacks2.StarsController;
import app.fragments.StarsTransactionsFragment;
import server.MessagingServer;

/** The balance screen opened from the start: the server's balance and its dollar estimate, its rows, its row taps. */
@RunWith(RobolectricTestRunner.class)
public class StarsBalanceFragmentTest {

    /**
     * Puts MessagingServer back to its reset state so balances and handlers set by one test do not
     * carry into the next.
     */
    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    /**
     * Idles the main looper 30 times with 10 ms sleeps between, so work posted while sleeping also
     * runs; about 300 ms of waiting in all.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static StarsBalanceFragment open() throws Exception {
        // Builds a fully set-up LaunchActivity and presents the fragment on it; presentFragment
        // must return true before idle lets the screen load.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        StarsBalanceFragment fragment = new StarsBalanceFragment();
        assertTrue(activity.presentFragment(fragment));
        idle();
        return fragment;
    }

    @Test
    public void showsTheBalanceTheServerHoldsWithItsDollarEstimate() throws Exception {
        MessagingServer.setBalance(0, true, 2_500_000_000L);
        ((ExchangeRate) MessagesController.getInstance(0).exchangeRates.starsToUsd.value).rate = 0.013;
        StarsBalanceFragment fragment = open();
        assertTrue(fragment.balanceView.getText().toString().endsWith("2.5"));
        // At rate 0.013 the shown 2.5 gives 0.0325, which prints as ≈$0.03.
        assertEquals("≈$0.03", fragment.usdView.getText().toString());

        ((ExchangeRate) MessagesController.getInstance(0).exchangeRates.starsToUsd.value).rate = 0.001;
        // updateBalance recomputes the estimate from the new rate: 2.5 x 0.001 = 0.0025, under a
        // cent, so the fallback text with its space appears; the rate is set back to 0 afterwards.
        fragment.updateBalance();
        assertEquals("under a cent: the fallback", "≈ $0", fragment.usdView.getText().toString());
        ((ExchangeRate) MessagesController.getInstance(0).exchangeRates.starsToUsd.value).rate = 0;
    }

    @Test
    public void rowsAndTheirTaps() throws Exception {
        List<String> offsets = new ArrayList<>();
        // The status reply carries one transaction titled Gift and next_offset "n", so the list
        // has a transaction row and a further page to fetch.
        MessagingServer.handle(TL_stars.TL_payments_getStarsStatus.class, (account, req) -> {
            TL_stars.TL_payments_starsStatus status = new TL_stars.TL_payments_starsStatus();
            TL_stars.TL_starsTransaction t = new TL_stars.TL_starsTransaction();
            t.title = "Gift";
            status.history.add(t);
            status.next_offset = "n";
            return status;
        });
        // The transactions handler records each offset it is asked for and returns an empty
        // status, adding no rows.
        MessagingServer.handle(TL_stars.TL_payments_getStarsTransactions.class, (account, req) -> {
            offsets.add(req.offset);
            return new TL_stars.TL_payments_starsStatus();
        });
        // Clearing the controller's transactions first means only the server's reply fills the
        // list.
        StarsController.getInstance(0, true).transactions.clear();
        StarsBalanceFragment fragment = open();
        // loadBalance(true) fetches the status after the screen is open, so the rows are rebuilt
        // from the reply.
        StarsController.getInstance(0, true).loadBalance(true);
        idle();
        // With transactions the bottom item follows the balance; without, the empty state ends the list.
        assertTrue(fragment.headerIndex > 0);
        assertSame(fragment.bottomItem, fragment.starsList.items.get(fragment.headerIndex).view);

        // An item of type -2 with id -3 is appended; tapping that last position must request the
        // next page exactly once, with offset "n".
        ItemHolder next = new ItemHolder(-2);
        next.id = -3;
        fragment.starsList.items.add(next);
        StarsBalanceFragment.onItemClick(fragment, fragment.starsList.items.size() - 1);
        idle();
        assertEquals(List.of("n"), offsets);

        // A tap on a row reaches the screen through the list's own click listener.
        fragment.starsList.items.get(0).id = -4;
        // The first row's id is set to -4 before the tap, and the tap lands 5 px inside that row's
        // corner.
        View row = fragment.listView.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 10 ms apart make the list register a click.
        fragment.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        fragment.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        idle();
        assertTrue(LaunchActivity.getLastFragment() instanceof StarsTransactionsFragment);
    }

    @Test
    public void withoutTransactionsTheEmptyStateEndsTheList() throws Exception {
        StarsController.getInstance(0, true).transactions.clear();
        StarsBalanceFragment fragment = open();
        // headerIndex -1 and starsEnabled false mark the layout built with no transactions.
        assertEquals(-1, fragment.headerIndex);
        assertFalse(fragment.starsEnabled);
        ItemHolder last = fragment.starsList.items.get(fragment.starsList.items.size() - 1);
        assertSame(fragment.emptyStateItem, last.view);
    }
}
