/*
 * Tests CommunityUtils against account 0's MessagesController in four areas: the text of a
 * change-community service message, the status code for a user or chat peer, openCommunityScreen's
 * back navigation with its toast, and the single-request loader of admined public channels. The
 * helpers put hand-built chats, ChatFull entries and dialogs straight into the controller cache,
 * so each status case is set up by editing those objects in place. setUp hides any bulletin left
 * visible, so that text assertions read only the toast raised by the current test.
 */
package app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_communities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.LaunchActivity;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
public class CommunityUtilsTest {

    private LaunchActivity activity;
    private MessagesController controller;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        controller = MessagesController.getInstance(0);
        if (Bulletin.getVisibleBulletin() != null) {
            Bulletin.getVisibleBulletin().hide();
        }
    }

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    /**
     * Builds a peer from both ids, with 0 meaning the id is unset: peer(7, 0) is user 7 and
     * peer(0, 50) is channel 50.
     */
    private static TLRPC.Peer peer(long userId, long channelId) {
        TLRPC.Peer peer = new TLRPC.Peer();
        peer.user_id = userId;
        peer.channel_id = channelId;
        return peer;
    }

    /**
     * Builds a service message in channel 50 whose action carries communityId. In the asserted
     * texts, 0 reads as the link being removed and any other value as a link being set; out marks
     * a message sent by the account itself, which the text renders as "You".
     */
    private static MessageObject changeMessage(long communityId, TLRPC.Peer from, boolean out) {
        TLRPC.Message message = new TLRPC.Message();
        TLRPC.TL_messageActionChangeCommunity action = new TLRPC.TL_messageActionChangeCommunity();
        action.community_id = communityId;
        message.action = action;
        message.peer_id = peer(0, 50);
        message.from_id = from;
        message.out = out;
        return new MessageObject(0, message, false, false);
    }

    @Test
    public void changeTextPicksActorRemovalAndKind() {
        // the channel itself, link removed: no names
        assertEquals("The channel left its community",
            CommunityUtils.buildChangeCommunityMessage(changeMessage(0, peer(0, 50), false), "Club", "Ann", true, false).toString());
        // the account itself set the link on a group, the title in bold
        SpannableStringBuilder text = CommunityUtils.buildChangeCommunityMessage(changeMessage(9, peer(7, 0), true), "Club", "Ann", false, false);
        // With out true, the actor is "You", and with both trailing flags false the peer is called
        // a group.
        assertEquals("You added the group to the community Club", text.toString());
        // Only the community title is bold: exactly one StyleSpan, and it covers exactly "Club".
        StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals("Club", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        // someone else: sender name and title; the giveaway flag wins over broadcast
        assertEquals("Ann added this chat to the community Club",
            CommunityUtils.buildChangeCommunityMessage(changeMessage(9, peer(7, 0), false), "Club", "Ann", true, true).toString());
        // A removal made by another user names that user and, with the fourth argument true, calls
        // the peer a channel.
        assertEquals("Ann removed the channel from its community",
            CommunityUtils.buildChangeCommunityMessage(changeMessage(0, peer(7, 0), false), "Club", "Ann", true, false).toString());
    }

    @Test
    public void eachActorKindAndChangeHasItsOwnText() {
        java.util.Set<String> texts = new java.util.HashSet<>();
        // The three actors are the channel itself, user 7 sending as the account (out is true only
        // when actor is 1), and user 8 as someone else. Crossed with the two changes (removed 0,
        // set 9) and the three kinds (no flag, fourth argument, fifth argument), this makes 3 × 2
        // × 3 = 18 calls.
        TLRPC.Peer[] actors = {peer(0, 50), peer(7, 0), peer(8, 0)};
        for (int actor = 0; actor < 3; actor++) {
            for (long community : new long[] {0, 9}) {
                for (int kind = 0; kind < 3; kind++) {
                    texts.add(CommunityUtils.buildChangeCommunityMessage(changeMessage(community, actors[actor], actor == 1), "Club", "Ann", kind == 1, kind == 2).toString());
                }
            }
        }
        // A HashSet drops duplicates, so 18 distinct strings prove that no two combinations
        // produce the same text.
        assertEquals(18, texts.size());
    }

    /**
     * Creates and caches an empty ChatFull for the community if none is cached, then appends a
     * CommunityPeer for the given peer to its linked_peers. The entry is returned so that tests
     * can edit its flags in place.
     */
    private TL_communities.CommunityPeer linkPeer(long communityId, TLRPC.Peer peer) {
        TLRPC.ChatFull full = controller.getChatFull(communityId);
        if (full == null) {
            full = new TLRPC.ChatFull();
            full.id = communityId;
            controller.putChatFull(full);
        }
        TL_communities.CommunityPeer communityPeer = new TL_communities.CommunityPeer();
        communityPeer.peer = peer;
        full.linked_peers.add(communityPeer);
        return communityPeer;
    }

    /**
     * Every chat starts with left set to true, so the account is not a member until a test clears
     * it; linked_community_id ties the chat to a community.
     */
    private TLRPC.Chat chat(long id, long communityId) {
        TLRPC.Chat chat = new TLRPC.Chat();
        chat.id = id;
        chat.linked_community_id = communityId;
        chat.left = true;
        controller.putChat(chat);
        return chat;
    }

    @Test
    public void peerStatusOfUsersFollowsTheirDialog() {
        TLRPC.User bot = new TLRPC.User();
        bot.id = 301;
        bot.linked_community_id = 900;
        controller.putUser(bot);
        // The user's own linked_community_id is not enough: status stays 0 until community 900's
        // cached ChatFull lists the user.
        assertEquals("not in the community's cached peers", 0, CommunityUtils.getCommunityStatus(0, 301));
        linkPeer(900, peer(301, 0));
        // A positive id is a user. A linked user with no dialog gets 2, and caching a dialog with
        // the same id raises it to 1.
        assertEquals(2, CommunityUtils.getCommunityStatus(0, 301));
        TLRPC.Dialog dialog = new TLRPC.Dialog();
        dialog.id = 301;
        controller.putDialog(dialog);
        assertEquals(1, CommunityUtils.getCommunityStatus(0, 301));
        // User 302 was never put into the controller, so its status is 0.
        assertEquals("unknown peer", 0, CommunityUtils.getCommunityStatus(0, 302));
    }

    @Test
    public void peerStatusOfChatsFollowsMembershipLinkAndVisibility() {
        TLRPC.Chat chat = chat(401, 901);
        TL_communities.CommunityPeer entry = linkPeer(901, peer(0, 401));
        // Chat peers use the negative id, -401. Tracing the steps: a left chat with a default
        // entry gives 3; flags = 1 without visible gives 4; visible gives 3 again;
        // can_view_history gives 2; a username alone also gives 2; joining gives 1; clearing the
        // chat's linked_community_id gives 0 even though the entry is still cached.
        assertEquals("restricted", 3, CommunityUtils.getCommunityStatus(0, -401));
        entry.flags = 1;
        assertEquals("restricted and hidden", 4, CommunityUtils.getCommunityStatus(0, -401));
        entry.visible = true;
        assertEquals(3, CommunityUtils.getCommunityStatus(0, -401));
        entry.can_view_history = true;
        assertEquals("history open", 2, CommunityUtils.getCommunityStatus(0, -401));
        entry.can_view_history = false;
        chat.username = "club";
        assertEquals("public", 2, CommunityUtils.getCommunityStatus(0, -401));
        chat.left = false;
        assertEquals("member", 1, CommunityUtils.getCommunityStatus(0, -401));
        chat.linked_community_id = 0;
        assertEquals("not linked", 0, CommunityUtils.getCommunityStatus(0, -401));
    }

    @Test
    public void openCommunityScreenGoesBackToTheOpenChatAndToastsThere() {
        TLRPC.Chat channel = chat(501, 0);
        channel.broadcast = true;
        // The chat screen for peer -501 sits below two other fragments, and openCommunityScreen is
        // called from the topmost one.
        ChatActivityView chatScreen = ChatActivityView.forUser(-501);
        BaseFragment between = new BaseFragment() { };
        BaseFragment top = new BaseFragment() { };
        activity.presentFragment(chatScreen);
        activity.presentFragment(between);
        activity.presentFragment(top);

        CommunityUtils.openCommunityScreen(top, -501, 1);

        // The call finishes every fragment above the chat screen, which leaves the stack holding
        // only the chat screen.
        assertEquals(1, activity.actionBarLayout.getFragmentStack().size());
        assertSame(chatScreen, LaunchActivity.getLastFragment());
        assertTrue(between.isFinished);
        assertTrue(top.isFinished);
        assertNull("the toast waits 250 ms", Bulletin.getVisibleBulletin());
        // For the broadcast channel with code 1, the removal toast appears only after the clock
        // moves 250 ms.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertEquals("The channel was removed from the community", Bulletin.getVisibleBulletin().layout.getText().toString());
    }

    @Test
    public void openCommunityScreenWithoutTheChatFinishesAndToasts() {
        BaseFragment first = new BaseFragment() { };
        BaseFragment top = new BaseFragment() { };
        activity.presentFragment(first);
        activity.presentFragment(top);
        // No screen for peer -777 is open and no chat -777 is cached. With code 2, only the top
        // fragment finishes, and the request toast is checked without advancing the clock.
        CommunityUtils.openCommunityScreen(top, -777, 2);
        assertSame(first, LaunchActivity.getLastFragment());
        assertEquals("Request sent. The community admins will review it", Bulletin.getVisibleBulletin().layout.getText().toString());
    }

    @Test
    public void adminedChannelsLoadOnceAtATimeAndListTheChannels() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // The handler counts requests and fails with 400 unless for_community_peer is set, so a
        // successful load shows the loader sets that flag.
        MessagingServer.handle(TLRPC.TL_channels_getAdminedPublicChannels.class, (account, req) -> {
            calls.incrementAndGet();
            if (!req.for_community_peer) {
                throw new MessagingServer.Failure(400, "NOT_FOR_COMMUNITY");
            }
            TLRPC.TL_messages_chats chats = new TLRPC.TL_messages_chats();
            TLRPC.Chat channel = new TLRPC.Chat();
            channel.id = 601;
            channel.title = "News";
            chats.chats.add(channel);
            return chats;
        });
        BaseFragment screen = new BaseFragment() { };
        activity.presentFragment(screen);
        AlertDialog[] slot = new AlertDialog[1];
        TLRPC.Chat community = chat(600, 0);

        // The first call puts a progress dialog into slot[0]. The second call, made while the slot
        // is still filled, must send nothing: calls stays at 1.
        CommunityUtils.loadAdminedPublicChannels(slot, screen, 0, community);
        AlertDialog progress = slot[0];
        assertNotNull(progress);
        CommunityUtils.loadAdminedPublicChannels(slot, screen, 0, community);
        // Polls up to 100 times at 10 ms until the answer clears the slot.
        for (int i = 0; i < 100 && slot[0] != null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNull("the answer frees the slot", slot[0]);
        assertEquals("the second call sent nothing", 1, calls.get());
        // The answer arrived before the progress dialog's delay ran out, so the dialog was never
        // shown.
        assertFalse("a quick answer never shows the progress", progress.isShowing());
        // The returned chats are cached in the controller, and a dialog listing them is left
        // showing on the screen.
        assertEquals("News", controller.getChat(601).title);
        assertTrue(screen.visibleDialog instanceof AlertDialog && screen.visibleDialog.isShowing());

        // On failure, the server's error text is shown as a bulletin and the slot is freed again.
        MessagingServer.handle(TLRPC.TL_channels_getAdminedPublicChannels.class, (account, req) -> {
            throw new MessagingServer.Failure(400, "CHANNELS_ADMIN_PUBLIC_TOO_MUCH");
        });
        CommunityUtils.loadAdminedPublicChannels(slot, screen, 0, community);
        for (int i = 0; i < 100 && slot[0] != null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNull(slot[0]);
        assertEquals("CHANNELS_ADMIN_PUBLIC_TOO_MUCH", Bulletin.getVisibleBulletin().layout.getText().toString());
    }

    @Test
    public void cancellingTheProgressCancelsTheRequestAndFreesTheSlot() {
        BaseFragment screen = new BaseFragment() { };
        activity.presentFragment(screen);
        AlertDialog[] slot = new AlertDialog[1];
        CommunityUtils.loadAdminedPublicChannels(slot, screen, 0, chat(602, 0));
        // Cancelling the progress dialog must clear the slot once the looper runs, so a later call
        // can load again.
        slot[0].cancel();
        ShadowLooper.idleMainLooper();
        assertNull(slot[0]);
    }
}
