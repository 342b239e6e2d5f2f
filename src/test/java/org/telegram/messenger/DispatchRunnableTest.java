/*
 * Checks two uses of DispatchRunnable. One handles a WalletRequest for a WalletConnection with a
 * request in flight. It either answers the callback at once, refuses with an error text, or queues
 * the request for the owner, which also closes the WalletSession. The other compares a star cost
 * with the balance StarsController loaded from MessagingServer, and either passes the order on or
 * shows a dialog. Grants live in the shared MessagesController walletPermissions, cleared before
 * each test.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.telegram.ui.Wallet.WalletConnection;
import org.telegram.ui.Wallet.WalletRequest;
import org.telegram.ui.Wallet.WalletSession;

import app.callbacks2.StarsController;
import server.MessagingServer;

/** The wallet request approval rule (DispatchRunnable's default task) and the stars gate (task 4). */
@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {

    private static final long DIALOG = 77;
    private final ArrayList<Object[]> answers = new ArrayList<>();
    private WalletConnection connection;
    private WalletSession session;

    @Before
    public void setUp() {
        // Requests built below name this same address, so only a changed address counts as another
        // wallet.
        connection = new WalletConnection(0, "EQwallet");
        // Set up front so tests can see which paths clear it.
        connection.requestPending = true;
        session = new WalletSession();
        MessagesController.getInstance(0).walletPermissions.clear();
    }

    private WalletRequest request(long id, String method, Object transaction) {
        WalletRequest r = new WalletRequest();
        r.requestId = id;
        r.method = method;
        r.walletAddress = "EQwallet";
        r.transaction = transaction;
        return r;
    }

    private void dispatch(WalletRequest r) {
        // The callback stores the request and its error text as a pair in answers. "no request" is
        // the text expected when the request is null.
        new DispatchRunnable(connection, r, (req, err) -> answers.add(new Object[]{req, err}), "no request", DIALOG, 0, session).run();
    }

    @Test
    public void grantedTransferIsApprovedWithoutAsking() {
        // The grant is the permission key for this dialog and account with ".transfer" appended.
        MessagesController.getInstance(0).walletPermissions.add(WalletConnection.permissionKey(DIALOG, 0) + ".transfer");
        WalletRequest r = request(5, "sendTransaction", new Object());
        dispatch(r);
        // Auto-approval clears requestPending, records the transfer and answers the callback,
        // while the session stays open.
        assertFalse(connection.requestPending);
        assertTrue(r.autoApproved);
        assertEquals(1, connection.confirmedTransfers.size());
        assertSame(r, answers.get(0)[0]);
        assertFalse(session.closed);
    }

    @Test
    public void transferWithoutPermissionOrTransactionWaitsForTheOwner() {
        WalletRequest r = request(6, "sendTransaction", new Object());
        dispatch(r);
        MessagesController.getInstance(0).walletPermissions.add(WalletConnection.permissionKey(DIALOG, 0) + ".transfer");
        // Even with the grant, a transfer with no transaction object isn't auto-approved.
        WalletRequest noTx = request(7, "sendTransaction", null);
        dispatch(noTx);
        assertFalse(r.autoApproved || noTx.autoApproved);
        assertTrue(session.closed);
        // Both requests wait in pendingApproval, the callback isn't called and the session is
        // closed.
        assertEquals(2, connection.pendingApproval.size());
        assertTrue(connection.confirmedTransfers.isEmpty());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void negativeIdGoesStraightToTheCallbackExceptDisconnect() {
        // Ids below zero skip approval and go straight to the callback. The exception is
        // disconnect, which is queued for approval and closes the session.
        WalletRequest r = request(-1, "signData", null);
        dispatch(r);
        assertSame(r, answers.get(0)[0]);
        assertFalse(session.closed);
        dispatch(request(-2, "disconnect", null));
        assertTrue(session.closed);
        assertEquals(1, connection.pendingApproval.size());
    }

    @Test
    public void otherWalletExpiredOrMissingRequestIsRefused() {
        WalletRequest other = request(1, "sendTransaction", new Object());
        other.walletAddress = "EQother";
        dispatch(other);
        WalletRequest expired = request(2, "sendTransaction", new Object());
        // validUntil is in seconds, one second in the past here.
        expired.validUntil = System.currentTimeMillis() / 1000 - 1;
        dispatch(expired);
        dispatch(null);
        assertEquals("Request expired or wallet changed", answers.get(0)[1]);
        assertEquals("Request expired or wallet changed", answers.get(1)[1]);
        assertEquals("no request", answers.get(2)[1]);
        assertNull(answers.get(2)[0]);
        // Each refusal clears the current request and the pending flag.
        assertNull(connection.currentRequest);
        assertFalse(connection.requestPending);
    }

    @Test
    public void starsGateReadsTheBalanceLoadedFromTheServer() throws Exception {
        // A balance of 40 is set on the server and loaded. The loop idles the main looper 30 times
        // with 10 ms sleeps so the reply can arrive.
        MessagingServer.setBalance(0, false, 40);
        StarsController stars = StarsController.getInstance(0, false);
        stars.loadBalance(true);
        for (int i = 0; i < 30; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        MessagingServer.reset();
        ArrayList<Object> passed = new ArrayList<>();
        HashMap<String, Object> order = new HashMap<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A cost of 40 equals the balance, so the order object is passed on once. For 41, which
        // exceeds it, nothing more is passed and an alert dialog shows instead.
        new DispatchRunnable(0, 40, activity, new ArrayList<>(List.of(40L)), order, passed::add, null).run();
        assertEquals(List.of(order), passed);
        new DispatchRunnable(0, 41, activity, new ArrayList<>(List.of(41L)), order, passed::add, null).run();
        assertEquals(1, passed.size());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // StarsController is held per account, so the balance is zeroed to keep later tests from
        // seeing it.
        stars.balance.amount = 0;
    }
}
