/*
 * Exercises TaskRunnable, which takes an int, a target and a selector and is run directly on the
 * current thread. Depending on the selector, the int acts as a field position, account, request
 * id, token, lock id or index. Delays are checked by advancing the Robolectric main looper in
 * steps, so a test can see the state just before a deadline and just at it. Shared per-account
 * singletons such as WalletState and NotificationCenter, the clipboard and the default locale are
 * set inside the tests, and some tests put back what they change.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.chat.ui.TransferSheet;
import inline.InlineHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.SQLite.SQLiteCursor;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.Components.SelectionPopup;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /** Seed-phrase import: a pasted phrase fills the fields from the focused one; the action button wants all filled. */
    @Test
    public void aPastedPhraseFillsTheWordsAndTheActionHandsThemOnOnlyWhenComplete() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WordImportFragment fragment = new WordImportFragment();
        fragment.parentLayout = new ActionBarLayout(activity);
        // Four word fields, none filled; the int given to selector 5 decides which field a pasted
        // phrase starts at.
        for (int i = 0; i < 4; i++) {
            WordField field = new WordField(activity);
            field.setFocusableInTouchMode(true);
            fragment.wordFields.add(field);
        }
        List<ArrayList<String>> entered = new ArrayList<>();
        fragment.onWordsEntered = entered::add;
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "  Apple  Banana\nCherry "));

        // Selector 5 pastes starting at field 1. The clipboard text is trimmed, split on spaces
        // and the newline, and lower-cased, which gives "", apple, banana, cherry, and field 0
        // stays empty.
        new TaskRunnable(1, fragment, 5).run();
        assertEquals(List.of("", "apple", "banana", "cherry"), fragment.words);

        // With field 0 still empty, the action hands nothing on and moves focus to that empty
        // field.
        new FragmentClickListener(fragment, 1).onClick(null);
        assertTrue(entered.isEmpty());
        assertTrue(fragment.wordFields.get(0).isFocused());

        // Filling field 0 completes the phrase; the capital and the trailing space are dropped
        // before the list is handed on.
        fragment.wordFields.get(0).setText("Zebra ");
        new FragmentClickListener(fragment, 1).onClick(null);
        assertEquals(List.of(List.of("zebra", "apple", "banana", "cherry")), entered);
    }

    /** Typed and pasted words lower-case the same under a Turkish locale: "TIME ICE" stays "time ice". */
    @Test
    public void wordsLowerCaseToTheWordListLettersInAnyLocale() {
        java.util.Locale saved = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("tr", "TR"));
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            WordImportFragment fragment = new WordImportFragment();
            fragment.parentLayout = new ActionBarLayout(activity);
            for (int i = 0; i < 2; i++) {
                fragment.wordFields.add(new WordField(activity));
            }
            fragment.wordFields.get(0).setText("TIME");
            ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("", "ICE"));
            // Field 0 is typed and field 1 is pasted, so both paths must lower-case the same way.
            new TaskRunnable(1, fragment, 5).run();
            assertEquals(List.of("time", "ice"), fragment.words);
        } finally {
            java.util.Locale.setDefault(saved);
        }
    }

    /** A transfer sheet waits up to 10 s for the wallet info, then closes without it. */
    @Test
    public void aTransferSheetClosesWhenTheWalletInfoDoesNotCome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TransferSheet waiting = new TransferSheet(activity);
        waiting.show();
        // Selector 1 starts a 10-second wait for account 3's wallet info while the sheet is open.
        new TaskRunnable(3, waiting, 1).run();
        // After 9 s the sheet is still open; the next second reaches the deadline and closes it.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertTrue(waiting.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(waiting.isShowing());

        // With walletInfo already present on account 3, the same wait leaves the sheet open past
        // 10 s.
        WalletState.getInstance(3).walletInfo = new Object();
        TransferSheet ready = new TransferSheet(activity);
        ready.show();
        new TaskRunnable(3, ready, 1).run();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(ready.isShowing());
        // WalletState is kept per account, so the info is cleared here to keep it out of later
        // tests.
        WalletState.getInstance(3).walletInfo = null;
    }

    /** The last request to end tells the waiters (notification 251); a waiter removed first hears nothing. */
    @Test
    public void theLastEndedRequestTellsOnlyTheStillListeningWaiters() {
        WalletState state = WalletState.getInstance(2);
        // Two pending requests, 7 and 8; only the end of the last one should post notification
        // 251.
        state.pendingRequests.addAll(List.of(7, 8));
        int[] heard = new int[2];
        NotificationCenter.NotificationCenterDelegate kept = (id, account, args) -> heard[0]++;
        NotificationCenter.NotificationCenterDelegate removed = (id, account, args) -> heard[1]++;
        NotificationCenter center = NotificationCenter.getInstance(2);
        center.addObserver(kept, 251);
        center.addObserver(removed, 251);
        // Selector 2 is expected to take this delegate out of the waiters before any request ends,
        // so it never hears the notification.
        new TaskRunnable(2, removed, 2).run();
        // Request 7 ends while 8 is still pending, so no one is told yet.
        new TaskRunnable(7, state, 0).run();
        assertEquals(0, heard[0]);
        new TaskRunnable(8, state, 0).run();
        assertArrayEquals(new int[] {1, 0}, heard);
        center.removeObserver(kept, 251);
    }

    /** Pictures are made at once, and handed to the request on the UI thread. */
    @Test
    public void picturesReachTheRequestOnTheUiThread() {
        WalletRequest2 request = new WalletRequest2(RuntimeEnvironment.getApplication());
        // Selector 3 makes the pictures at once but hands them over through the main looper, so
        // readyId stays -1 until the looper is idled and then holds the int 2.
        new TaskRunnable(2, request, 3).run();
        assertEquals(-1, request.readyId);
        ShadowLooper.idleMainLooper();
        assertEquals(2, request.readyId);
        assertEquals(2, request.bitmaps.length);
    }

    /** Only the current show's token schedules the popup's action, 500 ms later. */
    @Test
    public void onlyTheCurrentShowSchedulesThePopupAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopupHostView host = new PopupHostView(activity);
        activity.setContentView(host);
        int[] runs = new int[1];
        host.delayedAction = () -> runs[0]++;
        // The popup is shown under token 5, so a run with token 4 must schedule nothing.
        host.shown = true;
        host.showToken = 5;
        new TaskRunnable(4, host, 4).run();
        new TaskRunnable(5, host, 4).run();
        // Only the token-5 run schedules the action, which fires at 500 ms and not at 499.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertEquals(0, runs[0]);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, runs[0]);
    }

    /** Only the unlock with the current lock id frees the view and enables the action button. */
    @Test
    public void onlyTheCurrentUnlockEnablesTheActionButton() {
        Context context = RuntimeEnvironment.getApplication();
        PendingView view = new PendingView(context);
        view.parent = new PendingView.Host();
        view.parent.actionButton = new PendingView.ActionButton(context);
        view.parent.actionButton.pendingView = view;
        // The view is locked under id 3, and the button is refreshed so it starts disabled.
        view.locked = true;
        view.lockId = 3;
        view.parent.actionButton.refresh(false);
        // An unlock that carries id 2 does not match the lock, so the button stays disabled.
        new TaskRunnable(2, view, 6).run();
        assertFalse(view.parent.actionButton.isEnabled());
        new TaskRunnable(3, view, 6).run();
        assertTrue(view.parent.actionButton.isEnabled());
    }

    /** Inline results and popups get the index to select. */
    @Test
    public void theIndexReachesTheInlineHostAndThePopup() {
        List<Integer> picked = new ArrayList<>();
        InlineHost inline = picked::add;
        // The popup records index * 10 + offset, so the expected 40 shows index 4 arriving with
        // offset 0.
        SelectionPopup popup = (index, offset, payload) -> picked.add(index * 10 + offset);
        // Selector 8 hands the int straight to the inline host, so 3 is recorded unchanged.
        new TaskRunnable(3, inline, 8).run();
        new TaskRunnable(4, popup, 11).run();
        assertEquals(List.of(3, 40), picked);
    }

    /** A topic's quick replies and their messages are deleted, other topics' stay. */
    @Test
    public void aTopicsQuickRepliesAreDeleted() throws Exception {
        MessagesStorage storage = MessagesStorage.getInstance(0);
        // Two quick-reply topics, 1 and 2, each with a message; selector 9 with the int 1 should
        // delete topic 1 from both tables.
        storage.database.executeFast("INSERT INTO business_replies VALUES(1, 'a'), (2, 'b')").stepThis().dispose();
        storage.database.executeFast("INSERT INTO quick_replies_messages VALUES(1, 1, NULL), (1, 2, NULL)").stepThis().dispose();
        new TaskRunnable(1, storage, 9).run();
        // Each table must be left with exactly one row, and that row must belong to topic 2.
        for (String table : new String[] {"business_replies", "quick_replies_messages"}) {
            SQLiteCursor cursor = storage.database.queryFinalized("SELECT topic_id FROM " + table);
            assertTrue(cursor.next());
            assertEquals(2, cursor.intValue(0));
            assertFalse(cursor.next());
            cursor.dispose();
        }
    }
}
