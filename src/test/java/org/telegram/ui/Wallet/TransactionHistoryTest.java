/*
 * Checks how TransactionHistory pages wallet transactions in from MessagingServer and folds
 * account 0's pending transfers into the first page. Each test registers a getTransactions handler
 * and starts a load. It then pumps the Robolectric main looper until the loading flag drops and
 * inspects the offset, lists, index and notifications. WalletState.getInstance(0) is shared
 * between tests, so tearDown clears the server handlers and that wallet's pending transfers and
 * tasks.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.tl.TL_wallet;

import server.MessagingServer;

/** Wallet transaction history paging and merging, against the messaging-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryTest {
    /**
     * Counts the requests the handler receives. JUnit builds a new test instance for each test
     * method, so every test starts from zero.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @After
    public void tearDown() {
        // Without this reset, a handler registered by one test would answer the next test's
        // requests.
        MessagingServer.reset();
        // Leftover pending transfers or tasks would be merged into the next test's first page and
        // break its size and sort assertions.
        WalletState.getInstance(0).pendingTransactions.clear();
        WalletState.getInstance(0).transactionTasks.clear();
    }

    /**
     * Sets only the fields the merge, sort and peer index read. The pending transfers below pass
     * null for both id and address.
     */
    private static TL_wallet.walletTransaction tx(String id, int date, boolean incoming, String hash, String address) {
        TL_wallet.walletTransaction t = new TL_wallet.walletTransaction();
        t.id = id;
        t.date = date;
        t.incoming = incoming;
        t.tx_hash = hash;
        t.peer = new TL_wallet.WalletTransactionPeer();
        t.peer.address = address;
        return t;
    }

    /** Answers the newest page with two transactions and the page after "p2" with one. */
    private void serve() {
        // Answers by req.offset: an empty offset returns b and a with next_offset "p2", "p2"
        // returns only z and leaves next_offset unset, and any other offset returns an empty page.
        MessagingServer.handle(TL_wallet.getTransactions.class, (account, req) -> {
            requests.incrementAndGet();
            TL_wallet.transactions page = new TL_wallet.transactions();
            if (req.offset.isEmpty()) {
                // AB12 differs from the first test's pending hash ab12 only in letter case, yet
                // the test expects them to match.
                page.transactions.add(tx("b", 200, false, "AB12", "addr-2"));
                page.transactions.add(tx("a", 100, true, "aa", "addr-1"));
                page.next_offset = "p2";
            } else if (req.offset.equals("p2")) {
                page.transactions.add(tx("z", 50, true, "zz", "addr-1"));
            }
            return page;
        });
    }

    /**
     * Casts one entry of a list passed as a raw ArrayList. A non-transaction entry throws
     * ClassCastException.
     */
    private static TL_wallet.walletTransaction at(ArrayList list, int i) {
        return (TL_wallet.walletTransaction) list.get(i);
    }

    /**
     * Runs at most 300 rounds of idling the main looper and sleeping 10 ms, so about 3 s. On
     * timeout it returns without failing, and the assertions after it catch a load that never
     * finished.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void latestPageMergesAPendingTransferAndNotifies() throws Exception {
        serve();
        WalletState wallet = WalletState.getInstance(0);
        TransactionHistory history = new TransactionHistory(wallet);
        // Has no id and carries a body hash that should move onto the server's copy of b once the
        // hashes match.
        TL_wallet.walletTransaction pending = tx(null, 300, false, "ab12", null);
        pending.normalMessageBodyHash = "body";
        TransactionTask check = new TransactionTask(history);
        wallet.pendingTransactions.add(pending);
        // Hash cc matches nothing on the page, so this transfer stays pending and is sorted in by
        // its date of 250.
        wallet.pendingTransactions.add(tx(null, 250, false, "cc", null));
        // Ties the task to the matching transfer, so cancelled shows whether the match released
        // it.
        wallet.transactionTasks.put(pending, check);
        List<Object[]> posted = new ArrayList<>();
        NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> posted.add(args);
        // Records the args of each walletTransactionsUpdated post. The observer is removed right
        // after the load so it cannot hear later tests.
        NotificationCenter.getInstance(0).addObserver(observer, NotificationCenter.walletTransactionsUpdated);

        history.loadLatest();
        waitFor(() -> !history.loadingLatest);
        NotificationCenter.getInstance(0).removeObserver(observer, NotificationCenter.walletTransactionsUpdated);

        assertEquals("p2", history.offset);
        // the transfer matched "b" by hash, so only the unmatched one stays pending
        assertEquals(1, wallet.pendingTransactions.size());
        assertTrue(check.cancelled);
        assertEquals("body", at(history.transactions, 0).normalMessageBodyHash);
        // Trace: cc at 250, b at 200 and a at 100 give 3 entries, because the matched transfer is
        // replaced by b instead of being counted twice.
        assertEquals(3, history.sortedTransactions.size());
        assertEquals(250, at(history.sortedTransactions, 0).date);
        assertEquals("b", at(history.sortedTransactions, 1).id);
        // Only the page supplies addresses, and these are addr-2 and addr-1.
        assertEquals(2, history.peerIndex.addresses.size());
        assertSame(history, posted.get(0)[0]);
    }

    @Test
    public void olderPagesContinueFromTheOffsetOneAtATime() throws Exception {
        serve();
        TransactionHistory history = new TransactionHistory(WalletState.getInstance(0));
        history.loadLatest();
        waitFor(() -> !history.loadingLatest);

        history.loadOlder();
        // This call comes while the first older load is still in flight and must be dropped. The
        // total of 2 requests, one newest and one older, confirms it.
        history.loadOlder();
        assertTrue(history.loadingOlder);
        waitFor(() -> !history.loadingOlder);
        assertEquals(2, requests.get());
        assertEquals(List.of("b", "a", "z"), history.transactions.stream().map(t -> ((TL_wallet.walletTransaction) t).id).toList());
        // The last page leaves next_offset unset, and the history's offset becomes the empty
        // string.
        assertEquals("", history.offset);

        // a page that arrives again changes nothing
        history.loadLatest();
        waitFor(() -> !history.loadingLatest);
        // The reloaded page holds b and a again, which are already listed, so the size stays at 3
        // instead of 5.
        assertEquals(3, history.transactions.size());

        history.loadOlder();
        // Cancelling straight after the start must clear loadingOlder and set olderRequestId to
        // -1.
        history.cancelRequests();
        assertFalse(history.loadingOlder);
        assertEquals(-1, history.olderRequestId);
    }
}
