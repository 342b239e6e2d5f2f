/*
 * StarsController instances come from getInstance(account, flag), and the same arguments return
 * the same controller. A controller loads its balance from the stub server, notifies observers
 * through NotificationCenter, pages transactions with loadNext, and drops answers after
 * cancelPending. Each test uses its own account number, so controllers and observers from other
 * tests do not interfere, and tearDown clears the server. The last test checks
 * StarsFormatter.formatBalance on raw amounts.
 */
package app.callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.tl.TL_stars;

import server.MessagingServer;

/** The per-account stars controller: the balance the server holds, transaction pages, cancelling, the balance text. */
@RunWith(RobolectricTestRunner.class)
public class StarsControllerTest {
    /**
     * Notification ids seen by the delegate that observe registers, in the order they arrive.
     */
    private final List<Integer> posted = new ArrayList<>();

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    /**
     * Answers may arrive after a delay, so the looper is run in 30 rounds with 10 ms pauses
     * between them.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void observe(int account) {
        // One delegate records the ids of both notifications.
        NotificationCenter.NotificationCenterDelegate delegate = (id, acc, args) -> posted.add(id);
        NotificationCenter.getInstance(account).addObserver(delegate, NotificationCenter.starBalanceUpdated);
        NotificationCenter.getInstance(account).addObserver(delegate, NotificationCenter.starTransactionsLoaded);
    }

    private static TL_stars.TL_starsTransaction transaction(String id) {
        TL_stars.TL_starsTransaction t = new TL_stars.TL_starsTransaction();
        t.id = id;
        return t;
    }

    @Test
    public void loadsTheBalanceTheServerHoldsForThatCurrency() throws Exception {
        // Account 1 holds 7,250,000,000 under the true flag and 40 under the false one, and each
        // controller reads only its own.
        MessagingServer.setBalance(1, true, 7_250_000_000L);
        MessagingServer.setBalance(1, false, 40);
        observe(1);
        StarsController ton = StarsController.getInstance(1, true);
        ton.loadBalance(false);
        idle();
        assertEquals(7_250_000_000L, ton.getBalance().amount);
        assertTrue(posted.contains(NotificationCenter.starBalanceUpdated));
        // A balance answer with no history leaves no transactions.
        assertFalse(ton.hasTransactions(0));
        // The false-flag controller stays at 0 until it loads for itself.
        assertEquals(0, StarsController.getInstance(1, false).getBalance().amount);
        StarsController.getInstance(1, false).loadBalance(false);
        idle();
        assertEquals(40, StarsController.getInstance(1, false).getBalance().amount);

        MessagingServer.setBalance(1, true, 1);
        // The balance is already loaded and the load is not forced, so the server's new value of 1
        // is not read.
        ton.loadBalance(false);
        idle();
        assertEquals("loaded once unless forced", 7_250_000_000L, ton.getBalance().amount);
        ton.loadBalance(true);
        idle();
        assertEquals(1, ton.getBalance().amount);
    }

    @Test
    public void pagesTransactionsUntilTheServerHasNoMore() throws Exception {
        List<String> offsets = new ArrayList<>();
        // The status answer brings transaction "a" and the offset "p2" for the next page.
        MessagingServer.handle(TL_stars.TL_payments_getStarsStatus.class, (account, req) -> {
            TL_stars.TL_payments_starsStatus status = new TL_stars.TL_payments_starsStatus();
            status.history.add(transaction("a"));
            status.next_offset = "p2";
            return status;
        });
        // Each page request records its offset, and this page returns no next offset.
        MessagingServer.handle(TL_stars.TL_payments_getStarsTransactions.class, (account, req) -> {
            offsets.add(req.offset);
            TL_stars.TL_payments_starsStatus page = new TL_stars.TL_payments_starsStatus();
            page.history.add(transaction("b"));
            return page;
        });
        StarsController controller = StarsController.getInstance(2, true);
        controller.loadBalance(true);
        idle();
        assertTrue(controller.hasTransactions(0));
        controller.loadNext();
        idle();
        // The last page gave no offset, so this loadNext sends no request and only "p2" is
        // recorded.
        controller.loadNext();
        idle();
        assertEquals(List.of("p2"), offsets);
        assertEquals("b", controller.transactions.get(1).id);
        assertEquals(2, controller.transactions.size());
    }

    @Test
    public void cancelledRequestsChangeNothing() throws Exception {
        MessagingServer.setBalance(3, true, 5);
        observe(3);
        StarsController controller = StarsController.getInstance(3, true);
        controller.loadBalance(true);
        // Cancelled before the answer is handled, so the balance stays 0, balanceLoaded stays
        // false and nothing is posted.
        controller.cancelPending();
        idle();
        assertEquals(0, controller.getBalance().amount);
        assertFalse(controller.balanceLoaded);
        assertTrue(posted.isEmpty());
        // The load is not forced, but the balance never counted as loaded, so it still goes to the
        // server.
        controller.loadBalance(false);
        idle();
        assertEquals(5, controller.getBalance().amount);
    }

    @Test
    public void balanceTextGroupsThousandsAndCutsToTwoDecimals() {
        TL_stars.StarsAmount amount = new TL_stars.StarsAmount();
        amount.amount = 1_234_567_890_000L;
        // 1,234,567,890,000 divided by 1,000,000,000 is 1234.56789, which is cut (not rounded) to
        // 1234.56 and grouped as "1 234.56".
        assertEquals("1 234.56", StarsFormatter.formatBalance(amount, 0.66f, ' ').toString());
        amount.amount = 12_500_000_000L;
        // 12.5 keeps one decimal, because the trailing zero is dropped.
        assertEquals("12.5", StarsFormatter.formatBalance(amount, 0.66f, ' ').toString());
        amount.amount = 3_009_000_000L;
        // 3.009 is cut to 3.00, and the zero decimals are dropped, leaving "3".
        assertEquals("3", StarsFormatter.formatBalance(amount, 0.66f, ' ').toString());
    }
}
