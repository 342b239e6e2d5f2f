/*
 * Exercises wallet UI pieces under Robolectric: the lookup result handler, the confirm listener, a
 * deferred ActionTask, engine startup dispatch, themed sheets and links, transfers through
 * MessagingServer, and the pager sheet. Server-backed tests seed account 0 with a balance through
 * setBalance. They then poll the main looper until the expected state appears. Account 0's
 * WalletState is shared, so tearDown resets the server and clears that wallet's info, balance and
 * connection address.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.bridge2.ConnectButton;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.EngineTarget;
import org.telegram.messenger.ResultCallback3;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.r2_2;
import org.telegram.ui.ActionTask;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
public class WalletFlowsTest {
    @After
    public void tearDown() {
        MessagingServer.reset();
        WalletState wallet = WalletState.getInstance(0);
        wallet.walletInfo = null;
        wallet.balance = 0;
        wallet.connection.walletAddress = null;
    }

    /**
     * Polls for about 3 s like the history test's helper, but then asserts the condition, so a
     * timeout fails right here.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void lookupResultsShowTheUserAndDropStaleOrEmptyReplies() {
        UserLookupFragment fragment = new UserLookupFragment();
        // A non-null lookupTask marks a lookup in progress. The later null replies count as "not
        // found" only while it is set.
        fragment.lookupTask = () -> { };
        new LoadResultHandler(fragment, 0).a("EQabc");
        assertEquals("EQabc", fragment.address);
        TLRPC.User user = new TLRPC.TL_user();
        new LoadResultHandler(fragment, 1).a(user);
        assertSame(user, fragment.user);
        // Receiving the user ends the lookup, so the task is cleared.
        assertNull(fragment.lookupTask);
        // The lookup is over: a late reply is dropped.
        new LoadResultHandler(fragment, 1).a(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.notFound);
        // Re-arming the lookup lets the next null reply take effect: notFound is set and the
        // earlier user is cleared.
        fragment.lookupTask = () -> { };
        new LoadResultHandler(fragment, 1).a(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.notFound);
        assertNull(fragment.user);
    }

    @Test
    public void confirmWaitsForTheWalletInfoFromTheServerThenClosesTheSheetOnce() throws Exception {
        MessagingServer.setBalance(0, true, 12_500_000_000L);
        Context context = RuntimeEnvironment.getApplication();
        r2_2 sheet = new r2_2(context, null);
        sheet.show();
        ConnectButton button = new ConnectButton(context, null, true);
        int[] dismissed = new int[1];
        sheet.I0 = () -> dismissed[0]++;
        // With true the listener fetches wallet info from the server and keeps the button loading
        // until it arrives. After that the sheet is closed exactly once.
        new ConfirmClickListener(true, sheet, null, button, 0, null).onClick(button);
        assertTrue(button.loading);
        waitFor(() -> !button.loading);
        WalletState wallet = WalletState.getInstance(0);
        assertTrue(wallet.isReady());
        // The balance seeded on the server comes back unchanged, at 12,500,000,000.
        assertEquals(12_500_000_000L, wallet.getBalance());
        assertTrue(wallet.getAccount().startsWith("0:"));
        assertEquals(1, dismissed[0]);
        // A click while loading is ignored.
        button.setLoading(true);
        sheet.I0 = () -> dismissed[0]++;
        // The button is already loading, so this click changes nothing and the count stays at 1.
        new ConfirmClickListener(true, sheet, null, button, 0, null).onClick(button);
        assertEquals(1, dismissed[0]);
        // The dismiss-only path closes and runs the action.
        int[] ran = new int[1];
        // With false no server call is made: the sheet closes a second time and the given action
        // runs once.
        new ConfirmClickListener(false, sheet, () -> ran[0]++, button, 0, null).onClick(button);
        assertEquals(2, dismissed[0]);
        assertEquals(1, ran[0]);
    }

    @Test
    public void aWalletStepWaitsForTheWalletInfo() throws Exception {
        MessagingServer.setBalance(0, true, 12_500_000_000L);
        WalletState wallet = WalletState.getInstance(0);
        int[] ran = new int[1];
        // The runnable is not run during run() itself. It runs once, after the wallet info has
        // loaded.
        new ActionTask(0, () -> ran[0]++, wallet).run();
        assertEquals(0, ran[0]);
        waitFor(() -> ran[0] == 1);
        assertTrue(wallet.isReady());
    }

    @Test
    public void engineStartupRetriesOnlyUntilComplete() {
        EngineTarget target = new EngineTarget();
        // Trace: two kind-0 runs count a single attempt, a kind-1 run raises attempts to 2, and
        // after a kind-2 run a further kind-1 run leaves it at 2.
        new DispatchRunnable(target, 0).run();
        new DispatchRunnable(target, 0).run();
        assertEquals(1, target.attempts);
        new DispatchRunnable(target, 1).run();
        assertEquals(2, target.attempts);
        new DispatchRunnable(target, 2).run();
        new DispatchRunnable(target, 1).run();
        assertEquals(2, target.attempts);
        assertTrue(target.started && !target.starting);
    }

    @Test
    public void themeSheetTakesItsBackgroundFromTheThemeWhenShown() {
        ThemeColorSheet sheet = new ThemeColorSheet(0, RuntimeEnvironment.getApplication(), null, true);
        // Both colours are read from the theme when the sheet is shown. The test compares them
        // with the current theme value.
        sheet.show();
        int color = Theme.getColor(Theme.a7, null);
        assertEquals(color, sheet.backgroundColor);
        assertEquals(color, sheet.navigationBarColor);
    }

    @Test
    public void aTransferGoesThroughTheServerAndHeadsTheHistory() throws Exception {
        MessagingServer.setBalance(0, true, 12_500_000_000L);
        WalletScreen2 screen = new WalletScreen2(0, "EQdest");
        screen.comment = "hi";
        WalletState wallet = WalletState.getInstance(0);
        Object[] answer = new Object[1];
        // The amount text "1.5" becomes 1,500,000,000 in the returned transaction, a factor of
        // 1,000,000,000.
        new RequestCallback(screen, wallet, 5L, 1).accept("1.5", true, (ResultCallback3) r -> answer[0] = r);
        waitFor(() -> answer[0] != null);
        TL_wallet.walletTransaction sent = (TL_wallet.walletTransaction) answer[0];
        assertEquals(1_500_000_000L, sent.amount);
        assertFalse(screen.transferFailed);

        TransactionHistory history = new TransactionHistory(wallet);
        history.loadLatest();
        waitFor(() -> !history.loadingLatest);
        // The sent transfer heads the reloaded first page, with the destination address the screen
        // was built with.
        TL_wallet.walletTransaction listed = (TL_wallet.walletTransaction) history.transactions.get(0);
        assertEquals(sent.id, listed.id);
        assertEquals("EQdest", listed.peer.address);
        wallet.loadWalletInfo();
        waitFor(wallet::isReady);
        // 12,500,000,000 minus 1,500,000,000 leaves 11,000,000,000, so no fee appears in this
        // balance.
        assertEquals(11_000_000_000L, wallet.getBalance());
    }

    @Test
    public void aTransferBeyondTheBalanceIsRefused() throws Exception {
        MessagingServer.setBalance(0, true, 12_500_000_000L);
        WalletScreen2 screen = new WalletScreen2(0, "EQdest");
        Object[] answer = new Object[1];
        // "20" is 20,000,000,000, more than the seeded 12,500,000,000. The callback therefore gets
        // the error string instead of a transaction.
        new RequestCallback(screen, WalletState.getInstance(0), 5L, 0).accept("20", false, (ResultCallback3) r -> answer[0] = r);
        waitFor(() -> answer[0] != null);
        assertEquals("BALANCE_TOO_LOW", answer[0]);
        assertTrue(screen.transferFailed);
    }

    @Test
    public void pagerSheetShowsItsPagesAndBackStepsToThePreviousOne() {
        Context context = RuntimeEnvironment.getApplication();
        android.view.View first = new android.view.View(context);
        WalletPagerSheet sheet = new WalletPagerSheet(context, null, first);
        sheet.addExtraView(new WalletPage(context));
        // Selecting page 1 before show makes the sheet open on the extra page.
        sheet.selectPage(1);
        sheet.show();
        assertEquals(1, sheet.pager.getCurrentPosition());
        assertFalse(sheet.H());
        // Back steps from page 1 to page 0, and the first view is still page 0.
        sheet.onBackPressed();
        assertEquals(0, sheet.pager.getCurrentPosition());
        assertSame(first, sheet.pager.getViewPages()[0]);
        assertTrue(sheet.H());
        sheet.setFooterLayout(new android.widget.LinearLayout(context));
        assertEquals(0, sheet.pager.getPaddingBottom());
    }

    @Test
    public void themedLinkRunsItsCallbackInTheThemeColour() {
        int[] copied = new int[1];
        ActionLinkSpan span = new ActionLinkSpan(Theme.a7, null, () -> copied[0]++);
        // The callback runs even with a null widget argument.
        span.onClick(null);
        assertEquals(1, copied[0]);
        android.text.TextPaint paint = new android.text.TextPaint();
        span.updateDrawState(paint);
        // The link is drawn in the theme colour with the underline turned off.
        assertEquals(Theme.getColor(Theme.a7, null), paint.getColor());
        assertFalse(paint.isUnderlineText());
    }
}
