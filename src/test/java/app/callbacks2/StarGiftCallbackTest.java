/*
 * Each test drives one branch of StarGiftCallback, chosen by the last int argument of its
 * constructor (4, 0, 2, 3, 5, 6 and 1 here). It builds the objects that branch reads, feeds a(...)
 * the result its caller would pass, and checks the views, lists, dialogs or server state that
 * change. Dialogs are read back through ShadowDialog and bulletins through
 * Bulletin.getVisibleBulletin. tearDown clears the stub server and any bulletin, so one test's
 * output does not reach the next.
 */
package app.callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.r2_2;
import org.telegram.ui.Cells.MessageCell;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.GiftAttributeRow;
import org.telegram.ui.Components.fl0;
import org.telegram.ui.Components.EmptyListView;
import org.telegram.ui.Components.mw;
import org.telegram.ui.Components.sw;
import org.telegram.ui.Components.tw;
import org.telegram.ui.Components.tx;
import org.telegram.ui.Components.MessageLinkSpan;
import org.telegram.ui.Wallet.WalletConnection;
import org.telegram.ui.ex;
import org.telegram.ui.vc_2;

import app.bridge2.ConnectButton;
import server.MessagingServer;

/** The result callbacks of StarGiftCallback, each fed the way its caller feeds it. */
@RunWith(RobolectricTestRunner.class)
public class StarGiftCallbackTest {
    /**
     * Application context for views that need no Activity; the tests that open dialogs or
     * fragments build an Activity instead.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Clears the stub server's state, so messages sent in one test are not counted in another.
        MessagingServer.reset();
        if (Bulletin.getVisibleBulletin() != null) {
            // Hidden so that later getVisibleBulletin checks see only the bulletins of their own
            // test.
            Bulletin.getVisibleBulletin().hide();
        }
    }

    private static void idle() {
        // Runs every task queued on Robolectric's paused main looper.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static TLRPC.User user(long id, String name) {
        TLRPC.User user = new TLRPC.TL_user();
        user.id = id;
        user.first_name = name;
        return user;
    }

    @Test
    public void searchResultsForTheCurrentQueryAreMergedEachUserOnce() {
        tw adapter = new tw();
        // This is the adapter's current query, so a callback built for any other query string is
        // stale.
        adapter.w = "al";
        // A server hit the adapter already holds, which is expected to reach h unchanged.
        adapter.n.add("server hit");
        RecyclerListView list = new RecyclerListView(context);
        EmptyListView empty = new EmptyListView(context);
        // Progress is switched on so the test can see a current result turn it off and a stale
        // result leave it on.
        empty.showProgress(true);
        new tx(list, empty, adapter);
        sw helper = new sw(adapter);
        ArrayList<Object> contacts = new ArrayList<>(List.of(user(1, "Alan")));
        mw first = new mw(user(2, "Alice"));
        mw again = new mw(user(2, "Alice (loaded)"));
        mw other = new mw(user(3, "Alma"));
        // User 2 appears twice here and once more in usersToLoad as "again"; the merge keeps only
        // the first entry for each user id.
        ArrayList<Object> globals = new ArrayList<>(List.of(first, new mw(user(2, "dup"))));
        ArrayList<Object> usersToLoad = new ArrayList<>(List.of(again, other));

        // A result for an older query changes nothing.
        new StarGiftCallback(helper, "a", contacts, globals, usersToLoad, 4).a(null);
        assertTrue(adapter.s.isEmpty());
        assertTrue(empty.showingProgress);

        // Traced: globals gives first (id 2) and its duplicate is dropped; "again" from
        // usersToLoad is dropped as id 2 once more; other (id 3) is added, giving [first, other].
        new StarGiftCallback(helper, "al", contacts, globals, usersToLoad, 4).a(null);
        assertEquals(List.of(first, other), adapter.s);
        assertEquals(contacts, adapter.r);
        assertEquals(List.of("server hit"), adapter.h);
        // Besides merging, the callback attaches the adapter to the list and turns off the empty
        // view's progress.
        assertSame(adapter, list.getAdapter());
        assertFalse(empty.showingProgress);
        assertTrue(adapter.E);
        // 4 equals one contact, plus two merged users, plus one server hit.
        assertEquals(4, adapter.b());
    }

    @Test
    public void attributeListOpensASheetOrARarityHint() {
        ChatPreviewFragment sheet = new ChatPreviewFragment(context, 0, null);
        TL_stars.StarGift gift = new TL_stars.StarGift();
        gift.title = "Cap";
        TL_stars.StarGiftAttribute attribute = new TL_stars.StarGiftAttribute();
        // 125 tenths of a percent, which the hint shows as 12.5%.
        attribute.rarity = 125;
        // A one-element array lets the callback clear the flag; the flag is set again before the
        // second call to show that each call clears it.
        boolean[] loading = {true};
        GiftAttributeRow[] rows = {new GiftAttributeRow(context)};
        // A null result has no gifts to list, so only the rarity hint appears.
        new StarGiftCallback(sheet, gift, attribute, rows, loading, 0).a(null);
        assertFalse(loading[0]);
        assertEquals("Only 12.5% of these gifts have this trait.", Bulletin.getVisibleBulletin().layout.getText().toString());

        loading[0] = true;
        // A gift list opens a GiftListSheet titled with the gift's title and holding the list's
        // items.
        new StarGiftCallback(sheet, gift, attribute, rows, loading, 0).a(new ArrayList<>(List.of(gift)));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof GiftListSheet);
        assertEquals("Cap", ((GiftListSheet) shown).title);
        assertEquals(1, ((GiftListSheet) shown).items.size());
        assertFalse(loading[0]);
    }

    /** The texts of the menu rows shown in the link menu dialog, in order (gaps left out). */
    private static List<String> rows(fl0 dialog) {
        List<String> texts = new ArrayList<>();
        ViewGroup rows = dialog.menu.layout;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Gap children are not TextViews, so they are skipped.
            if (rows.getChildAt(i) instanceof TextView) {
                texts.add(((TextView) rows.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void phoneNumberMenuDependsOnWhetherTheNumberHasAUser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivityView chat = ChatActivityView.forUser(5);
        // The menu is shown from the chat's parent layout, so the chat needs one.
        chat.parentLayout = new ActionBarLayout(activity);
        MessageCell cell = new MessageCell(activity);
        // A link of "tel:" followed by 250 digits, long enough for the preview to be cut.
        StringBuilder longNumber = new StringBuilder("tel:");
        for (int i = 0; i < 250; i++) {
            longNumber.append('1');
        }
        new StarGiftCallback(chat, cell, "+100", null, new MessageLinkSpan(longNumber.toString()), 2).a(null);
        fl0 unknown = (fl0) ShadowDialog.getLatestDialog();
        // The cut preview is 205 characters long, and its last character is the ellipsis.
        assertEquals(205, unknown.previewView.getText().length());
        assertTrue(unknown.previewView.getText().toString().endsWith("\u2026"));
        // A null user means no one on the app has this number: the menu has add, invite, call and
        // copy rows plus a note, and no chat rows.
        assertEquals(List.of("Add to Contacts", "Invite", "Call Number", "Copy Number", "This number is not on the app yet."), rows(unknown));

        // A known user: chat, calls and the user's row; no add-contact row for a contact.
        TLRPC.TL_contact contact = new TLRPC.TL_contact();
        // Because a contact is passed, the add-to-contacts row is left out; the found user adds
        // the chat, call and profile rows.
        new StarGiftCallback(chat, cell, "+200", contact, new MessageLinkSpan("tel:+200"), 2).a(user(7, "Ann"));
        fl0 known = (fl0) ShadowDialog.getLatestDialog();
        assertEquals("+200", known.previewView.getText().toString());
        assertEquals(List.of("Send Message", "Voice Call", "Video Call", "Call Number", "Copy Number", "Ann\nOpen Profile"), rows(known));

        // Calls are not offered to oneself; copying puts the number on the clipboard and closes the menu.
        TLRPC.User self = user(8, "Me");
        // Marks the user as the account itself, which drops the voice and video call rows.
        self.self = true;
        new StarGiftCallback(chat, cell, "+300", contact, new MessageLinkSpan("tel:+300"), 2).a(self);
        fl0 own = (fl0) ShadowDialog.getLatestDialog();
        assertEquals(List.of("Send Message", "Call Number", "Copy Number", "Me\nOpen Profile"), rows(own));
        // Child 2 is the Copy Number row, since no gap comes before it in this menu.
        own.menu.layout.getChildAt(2).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("+300", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(own.isShowing());
    }

    @Test
    public void documentIsSentAtOnceOrThroughTheSchedulePicker() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivityView chat = ChatActivityView.forUser(5);
        // Presenting the fragment attaches it to a layout, which the send path reads.
        new ActionBarLayout(activity).presentFragment(chat);
        chat.chatActivityEnterView.setFieldText("draft");
        // The draft text and the shown field panel are set so the test can see sending clear both.
        chat.fieldPanelShown = true;
        TLRPC.TL_document document = new TLRPC.TL_document();
        document.id = 31;
        // The Long passed to a becomes the sent message's grouped_id, here 77.
        new StarGiftCallback(chat, document, "\uD83D\uDE00", null, null, 3).a(77L);
        // The message reaches the stub server with a delay, so this polls for up to 300 rounds of
        // 10 ms.
        for (int i = 0; i < 300 && MessagingServer.getMessages(5).isEmpty(); i++) {
            Thread.sleep(10);
        }
        List<TLRPC.Message> sent = MessagingServer.getMessages(5);
        // The server's message of the chat: the document, in the album the caller named.
        assertEquals(1, sent.size());
        assertEquals(31, sent.get(0).media.document.id);
        assertEquals(77, sent.get(0).grouped_id);
        assertEquals("", chat.chatActivityEnterView.messageEditText.getText().toString());
        // The sent document is also put first among the recent stickers.
        assertSame(document, chat.chatActivityEnterView.recentStickers.get(0));
        assertFalse(chat.fieldPanelShown);

        // In the scheduled messages the time is picked first; the field is cleared all the same.
        chat.chatMode = 1;
        chat.chatActivityEnterView.setFieldText("again");
        new StarGiftCallback(chat, document, "x", null, null, 3).a(77L);
        // Only the time picker appears; nothing is sent until a time is picked.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        assertEquals("", chat.chatActivityEnterView.messageEditText.getText().toString());
        assertEquals(1, sent.size());
    }

    @Test
    public void contactScreensCloseAndTheNewChatGoesToThePicker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        ex dialogs = new ex();
        BaseFragment contacts = new BaseFragment() { };
        vc_2 info = new vc_2(null);
        // Fragments are stacked as dialogs, then info, then contacts.
        layout.presentFragment(dialogs);
        layout.presentFragment(info);
        layout.presentFragment(contacts);
        List<ArrayList<Long>> picked = new ArrayList<>();
        // Records each list of dialog ids that the picker receives.
        dialogs.delegate = (fragment, dids) -> picked.add(dids);
        AlertDialog progress = new AlertDialog(activity, 3);
        progress.show();
        // Chat id 40 reaches the picker as dialog id -40.
        new StarGiftCallback(dialogs, progress, 40L, info, contacts, 5).a(null);
        assertFalse(progress.isShowing());
        // All three fragments are removed from the stack.
        assertTrue(layout.fragmentsStack.isEmpty());
        assertEquals(List.of(List.of(-40L)), picked);
    }

    @Test
    public void walletRequestEndShowsTheErrorAndClosesTheSheet() {
        WalletConnection connection = new WalletConnection(0, "addr");
        // The pending request and the loading button are set so the test can see the callback end
        // both.
        connection.requestPending = true;
        ConnectButton button = new ConnectButton(context, null, true);
        button.setLoading(true);
        r2_2 sheet = new org.telegram.ui.Wallet.WalletPagerSheet(context, null);
        boolean[] dismissed = new boolean[1];
        // A non-null string is an error: it becomes the bulletin text, the request ends, the
        // button stops loading and the runnable runs.
        new StarGiftCallback(connection, button, sheet, null, (Runnable) () -> dismissed[0] = true, 6).a("REQUEST_REJECTED");
        assertFalse(connection.requestPending);
        assertFalse(button.loading);
        assertTrue(dismissed[0]);
        assertEquals("REQUEST_REJECTED", Bulletin.getVisibleBulletin().layout.getText().toString());

        // The bulletin is hidden first, so the null check below shows that a null result adds no
        // bulletin.
        Bulletin.getVisibleBulletin().hide();
        new StarGiftCallback(connection, button, sheet, null, (Runnable) () -> { }, 6).a(null);
        assertNull(Bulletin.getVisibleBulletin());
    }

    @Test
    public void loadedParticipantJoinsTheScreensListOnce() {
        org.telegram.ui.eb_2 screen = new org.telegram.ui.eb_2();
        TLRPC.ChannelParticipant participant = new TLRPC.ChannelParticipant();
        ArrayList<TLRPC.ChannelParticipant> admins = new ArrayList<>();
        // The participant is already in bots, the list the second call adds to.
        ArrayList<TLRPC.ChannelParticipant> bots = new ArrayList<>(List.of(participant));
        List<Object> told = new ArrayList<>();
        org.telegram.ui.ea_2 callback = told::add;
        // First call: admins is empty, so the participant is added to it.
        new StarGiftCallback(screen, admins, new ArrayList<>(), new ArrayList<>(), callback, 1).a(participant);
        // Second call: bots already holds the participant, so its size stays 1, but the callback
        // and the screen update still run for this call.
        new StarGiftCallback(screen, bots, admins, new ArrayList<>(), callback, 1).a(participant);
        // Lets any work the callbacks posted to the main looper run before the checks.
        idle();
        assertEquals(List.of(participant), admins);
        assertEquals(1, bots.size());
        assertEquals(List.of(participant, participant), told);
        assertEquals(2, screen.updates);
    }
}
