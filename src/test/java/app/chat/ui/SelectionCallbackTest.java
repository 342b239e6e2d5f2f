/*
 * Tests SelectionCallback in its roles on a PeerSelectorSheet: picking one peer id, single select,
 * toggling with a limit, and refusing a blocked peer. It also tests its text role, where a link is
 * set over a range of an ms instance. Peer clicks go through c_3 with a PeerCell carrying a user,
 * a chat or neither. User ids stay positive and chat ids come back negated. Text tests check the
 * span layout after the link is applied and that both completion callbacks run.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import cells.PeerCell;
import peers.PeerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.j5_2;
import org.telegram.ui.Components.ms;

@RunWith(RobolectricTestRunner.class)
public class SelectionCallbackTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * A zero id leaves that side null, so cell(0, 0) builds a row with no peer at all.
     */
    private PeerCell cell(long userId, long chatId) {
        PeerCell cell = new PeerCell(context);
        TLRPC.User user = null;
        TLRPC.Chat chat = null;
        if (userId != 0) {
            user = new TLRPC.User();
            user.id = userId;
        }
        if (chatId != 0) {
            chat = new TLRPC.Chat();
            chat.id = chatId;
        }
        cell.setPeer(user, chat);
        return cell;
    }

    /**
     * Only the mode, the position and the cell vary; the remaining constructor arguments and the
     * first two c_3 arguments are fixed at null and 0.
     */
    private static void click(PeerSelectorSheet sheet, int mode, int position, PeerCell cell) {
        new SelectionCallback(sheet, mode, null, 0).c_3(0, 0, position, cell);
    }

    @Test
    public void pickModeReportsPeerIdsAndReservedIdsForPeerlessRows() {
        PeerSelectorSheet sheet = new PeerSelectorSheet(context, null);
        sheet.items.addAll(Arrays.asList(new PeerItem(4), new PeerItem(5), new PeerItem(1)));
        ArrayList<Object> picked = new ArrayList<>();
        sheet.onPeerPicked = picked::add;

        // User 5 is reported as 5 and chat 7 as -7. Peerless rows at positions 1, 2 and 3 give
        // -98, -97 and -99. Position 0 reports nothing, so six clicks yield five ids.
        click(sheet, 3, 5, cell(5, 0));
        click(sheet, 3, 5, cell(0, 7));
        click(sheet, 3, 1, cell(0, 0));
        click(sheet, 3, 2, cell(0, 0));
        click(sheet, 3, 3, cell(0, 0));
        click(sheet, 3, 0, cell(0, 0));

        assertEquals(Arrays.asList(5L, -7L, -98L, -97L, -99L), picked);
        // Pick mode reports through onPeerPicked and must not touch the selection set.
        assertTrue(sheet.selectedIds.isEmpty());
    }

    @Test
    public void singleSelectTakesOnePeerThenCloses() {
        PeerSelectorSheet sheet = new PeerSelectorSheet(context, null);
        sheet.optionsView = new PeerSelectorSheet.OptionsView();
        sheet.optionsView.a.q = true;
        Object[] got = new Object[2];
        sheet.onPeersSelected = (option, peers) -> {
            got[0] = option;
            got[1] = new HashSet<>(peers);
        };

        // Single select hands over one option value and exactly one id, chat 9 as -9. It then
        // clears onPeersSelected, so a second click cannot report again.
        click(sheet, 4, 1, cell(0, 9));

        assertEquals(true, got[0]);
        assertEquals(new HashSet<>(Arrays.asList(-9L)), got[1]);
        assertEquals(null, sheet.onPeersSelected);
    }

    @Test
    public void toggleUndoesTheAddPastTheLimit() {
        PeerSelectorSheet sheet = new PeerSelectorSheet(context, null);
        // With a limit of 2, two additions fit, and both selectedIds and the search field's peer
        // set must hold them.
        sheet.selectionLimit = 2;

        click(sheet, 5, 1, cell(1, 0));
        click(sheet, 5, 2, cell(0, 2));
        assertEquals(new HashSet<>(Arrays.asList(1L, -2L)), sheet.selectedIds);
        assertEquals(new HashSet<>(Arrays.asList(1L, -2L)), sheet.searchField.selectedPeers);

        int before = sheet.containerView.getChildCount();
        // A third peer is refused, leaving the set unchanged, and the container gains one child
        // view.
        click(sheet, 5, 3, cell(3, 0));
        assertEquals(new HashSet<>(Arrays.asList(1L, -2L)), sheet.selectedIds);
        assertEquals(before + 1, sheet.containerView.getChildCount());

        // Clicking an already selected peer removes its id. The user object stays cached in
        // selectedUsers under key 1.
        click(sheet, 5, 1, cell(1, 0));
        assertEquals(new HashSet<>(Arrays.asList(-2L)), sheet.selectedIds);
        assertTrue(sheet.selectedUsers.containsKey(1L));
    }

    @Test
    public void blockedPeerGetsAnErrorBulletinInsteadOfTheDialog() {
        PeerSelectorSheet sheet = new PeerSelectorSheet(context, null);
        MessagesController.getInstance(AccountRegistry.selectedAccount).blockedPeers.add(44L);
        int before = sheet.containerView.getChildCount();

        // The blocked peer 44 adds one child to the container and selects nothing.
        click(sheet, 0, 1, cell(44, 0));

        assertEquals(before + 1, sheet.containerView.getChildCount());
        assertTrue(sheet.selectedIds.isEmpty());
    }

    @Test
    public void linkSplitsOverlappingSpansAndKeepsEmoji() {
        ms editText = new ms(context);
        editText.setText("0123456789ab");
        Editable text = editText.getText();
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        j5_2 emoji = new j5_2(1);
        // Bold covers 2..10 and the j5_2 span covers 3..5; the link will cover 4..6, overlapping
        // both.
        text.setSpan(bold, 2, 10, 33);
        text.setSpan(emoji, 3, 5, 33);
        int[] notified = new int[2];
        editText.O1 = () -> notified[0]++;

        // The link takes the range 4..6, and both the O1 hook and the passed runnable must run
        // once.
        new SelectionCallback(editText, 4, 6, () -> notified[1]++).a("https://example.org");

        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals(4, text.getSpanStart(links[0]));
        assertEquals(6, text.getSpanEnd(links[0]));
        // Bold is split around the link: the original span now starts at 6 or later and still ends
        // at 10.
        assertFalse(text.getSpanStart(bold) < 6);
        assertEquals(10, text.getSpanEnd(bold));
        // The head 2..4 is carried by a new span that wraps the same bold style, as getUnderlying
        // shows.
        android.text.style.CharacterStyle[] head = text.getSpans(2, 3, android.text.style.CharacterStyle.class);
        assertEquals("the part before the link stays bold", 1, head.length);
        assertEquals(bold, head[0].getUnderlying());
        assertEquals(4, text.getSpanEnd(head[0]));
        // The j5_2 span is left at 3..5 even though the link overlaps it.
        assertEquals(3, text.getSpanStart(emoji));
        assertEquals(5, text.getSpanEnd(emoji));
        assertEquals(1, notified[0]);
        assertEquals(1, notified[1]);
    }

    @Test
    public void failingLinkSpanIsDroppedButListenersStillRun() {
        // Overriding A to throw makes the link span creation fail for any url.
        ms editText = new ms(context) {
            @Override
            public android.text.style.CharacterStyle A(String url) {
                throw new IllegalArgumentException(url);
            }
        };
        editText.setText("abcdef");
        int[] finished = new int[1];

        new SelectionCallback(editText, 1, 3, () -> finished[0]++).a("bad");

        // No link is applied, yet the completion runnable still runs once.
        assertEquals(0, editText.getText().getSpans(0, 6, URLSpan.class).length);
        assertEquals(1, finished[0]);
    }
}
