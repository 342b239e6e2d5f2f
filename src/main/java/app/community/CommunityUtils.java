/*
 * Provides static helpers for communities. They build the service-message text when a chat's
 * community changes and grade how reachable a linked peer is. They leave the current screen after
 * a community action and load admined public channels behind a delayed progress dialog.
 * getCommunityStatus finds the matching peer and passes it to resolvePeerStatus.
 * openCommunityScreen falls back to showCommunityToast when no chat screen for the dialog lies
 * below the caller.
 */
package app.community;

import android.text.SpannableStringBuilder;

import com.rovegram.messenger.R;

import java.util.ArrayList;
import java.util.List;

import app.channels.AdminedChannelsCallback;
import app.tl.ResponseParser;
import app.util.FlagUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ez;
import org.telegram.messenger.ir;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.ChatRights;
import org.telegram.messenger.n5_2;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_communities;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.ex;
import org.telegram.ui.fh_2;
import org.telegram.ui.ChatActivityView;

public abstract class CommunityUtils {
    /**
     * Chooses one of eighteen strings. There are three sender cases: the peer acting itself, an
     * outgoing message, or someone else. Each splits on removal (community id 0) versus a new
     * community, and then on giveaway, broadcast or plain, with giveaway checked first. Only the
     * last sender case inserts senderName.
     */
    public static SpannableStringBuilder buildChangeCommunityMessage(MessageObject messageObject, String communityTitle, String senderName, boolean isBroadcast, boolean isGiveaway) {
        TLRPC.Message message = messageObject.messageOwner;
        TLRPC.TL_messageActionChangeCommunity action = (TLRPC.TL_messageActionChangeCommunity) message.action;
        // Equal n5_2.o results for peer_id and from_id select the first group of strings; isOut is
        // checked only when they differ.
        boolean sentByPeerItself = n5_2.o(message.peer_id) == n5_2.o(message.from_id);
        boolean communityRemoved = action.community_id == 0;

        return sentByPeerItself
                ? (communityRemoved
                ? AndroidUtilities.replaceTags(LocaleController.getString(isGiveaway ? 2131751868 : isBroadcast ? 2131751862 : 2131751856, null))
                : AndroidUtilities.replaceTags(LocaleController.formatString(null, null, isGiveaway ? 2131751870 : isBroadcast ? 2131751864 : 2131751858, communityTitle)))
                : (messageObject.isOut()
                ? (communityRemoved
                ? AndroidUtilities.replaceTags(LocaleController.getString(isGiveaway ? 2131751866 : isBroadcast ? 2131751860 : 2131751854, null))
                : AndroidUtilities.replaceTags(LocaleController.formatString(null, null, isGiveaway ? 2131751867 : isBroadcast ? 2131751861 : 2131751855, communityTitle)))
                : (communityRemoved
                ? AndroidUtilities.replaceTags(LocaleController.formatString(null, null, isGiveaway ? 2131751869 : isBroadcast ? 2131751863 : 2131751857, senderName))
                : AndroidUtilities.replaceTags(LocaleController.formatString(null, null, isGiveaway ? 2131751871 : isBroadcast ? 2131751865 : 2131751859, senderName, communityTitle))));
    }

    /**
     * Returns 0 unless all three of these hold: the dialog resolves to a cached user or chat, it
     * has a nonzero linked_community_id, and that community's cached full info lists a peer
     * matching dialogId. Positive ids are looked up as users, and other ids as chats by the
     * negated id.
     */
    public static int getCommunityStatus(int accountNum, long dialogId) {
        TLRPC.Chat chatResolved = null;
        TLRPC.User userResolved = null;
        if (dialogId > 0) {
            userResolved = MessagesController.getInstance(accountNum).getUser(dialogId);
            if (userResolved == null) {
                return 0;
            }
            if (userResolved.linked_community_id != 0) {
                chatResolved = null;
            } else {
                return 0;
            }
        } else {
            TLRPC.Chat chat = MessagesController.getInstance(accountNum).getChat(-dialogId);
            if (chat == null) {
                return 0;
            }
            long linkedCommunityId = chat.linked_community_id;
            if (linkedCommunityId == 0) {
                return 0;
            }
            chatResolved = chat;
        }

        // Exactly one of chatResolved and userResolved is non-null here, because each earlier path
        // either sets one or returns.
        long linkedCommunityId = chatResolved != null 
                ? chatResolved.linked_community_id 
                : userResolved.linked_community_id;
        TLRPC.ChatFull chatFull = MessagesController.getInstance(accountNum).getChatFull(linkedCommunityId);
        if (chatFull != null && chatFull.linked_peers != null) {
            ArrayList linkedPeers = chatFull.linked_peers;
            int peerCount = linkedPeers.size();
            int i = 0;
            while (i < peerCount) {
                Object rawPeer = linkedPeers.get(i);
                i++;
                TL_communities.CommunityPeer communityPeer = (TL_communities.CommunityPeer) rawPeer;
                if (n5_2.o(communityPeer.peer) == dialogId) {
                    TLRPC.Chat peerChat;
                    TLRPC.Dialog dialog = null;
                    if (chatResolved != null) {
                        peerChat = chatResolved;
                    } else {
                        peerChat = null;
                    }

                    // A dialog entry is fetched only for users; for chats it stays null, and
                    // resolvePeerStatus never reads it in that case.
                    if (userResolved != null) {
                        dialog = MessagesController.getInstance(accountNum).getDialog(userResolved.id);
                    }

                    return resolvePeerStatus(peerChat, dialog, userResolved, communityPeer);
                }
            }
        }

        return 0;
    }

    // 0: unknown, 1: accessible, 2: open, 3: restricted, 4: restricted and hidden
    public static int resolvePeerStatus(TLRPC.Chat chat, TLRPC.Dialog dialog, TLRPC.User user, TL_communities.CommunityPeer communityPeer) {
        // Users are checked first: 1 when a dialog with them exists, else 2, whatever the
        // community peer holds.
        if (user != null) {
            if (dialog != null) {
                return 1;
            }

            return 2;
        }

        if (chat != null) {
            if (ChatRights.isInChat(chat)) {
                return 1;
            }

            if (ChatRights.isPublic(chat)) {
                return 2;
            }

            if (communityPeer.can_view_history) {
                return 2;
            }

            // For a chat that is not joined, not public and has no history access, hasFlag(flags,
            // 1) together with visible false gives 4. Every other case gives 3.
            if (FlagUtils.hasFlag(communityPeer.flags, 1)) {
                if (!communityPeer.visible) {
                    return 4;
                }

                return 3;
            }

            return 3;
        }

        return 0;
    }

    /**
     * On phones, searches the stack below its last entry for the nearest ChatActivityView showing
     * dialogId. If one is found, it removes the fragments between, finishes the caller and posts
     * fh_2 on the UI thread after 250 ms. Otherwise it finishes the caller, unless that is an ex,
     * and shows the toast for mode.
     */
    public static void openCommunityScreen(BaseFragment baseFragment, long dialogId, int mode) {
        ActionBarLayout parentLayout;
        ChatActivityView chatFragment;
        List fragmentStack;

        ChatActivityView activeChatFragment;
        int activeStartIndex;
        List fragmentStackRef;
        ActionBarLayout parentLayoutRef;

        activeChatFragment = null;
        activeStartIndex = -1;
        fragmentStackRef = null;
        parentLayoutRef = null;
        // On tablets, or without a parent layout, no search happens and the toast path is always
        // taken.
        if (!AndroidUtilities.isTablet() && (parentLayout = baseFragment.getParentLayout()) != null) {
            fragmentStack = parentLayout.getFragmentStack();
            fragmentStackRef = fragmentStack;
            parentLayoutRef = parentLayout;
            // look below the current fragment for an open chat with this dialog
            for (int i = fragmentStack.size() - 2; i >= 0; i--) {
                Object fragment = fragmentStack.get(i);
                if (!(fragment instanceof ChatActivityView)) {
                    continue;
                }

                chatFragment = (ChatActivityView) fragment;
                if (chatFragment.getDialogId() == dialogId) {
                    activeChatFragment = chatFragment;
                    activeStartIndex = i;
                    break;
                }
            }
        }

        boolean isLinked = ChatRights.isChannel(baseFragment.getCurrentAccount(), dialogId);
        int startIndex = activeStartIndex;
        if (startIndex != -1) {
            // Removes indices from size-2 down to startIndex+1; e.g. a stack of 6 with the chat at
            // index 1 removes 4, 3 and 2. Going downward keeps the lower indices valid while
            // entries are removed.
            for (int i = fragmentStackRef.size() - 2; i > startIndex; i--) {
                Object fragment = fragmentStackRef.get(i);
                parentLayoutRef.removeFragmentFromStack((BaseFragment) fragment, false);
            }
            baseFragment.finishFragment();
            fh_2 fragmentHolder = new fh_2(mode, activeChatFragment, isLinked);
            AndroidUtilities.runOnUIThread(fragmentHolder, 250L);

            return;
        }

        if (!(baseFragment instanceof ex)) {
            baseFragment.finishFragment();
        }
        showCommunityToast(BulletinFactory.global(), mode, isLinked);
    }

    /**
     * progressDialogHolder is a one-slot array that is also passed to the callback and the cancel
     * listener. While slot 0 holds a dialog, further calls return without sending a request.
     */
    public static void loadAdminedPublicChannels(AlertDialog[] progressDialogHolder, BaseFragment fragment, int accountNum, TLRPC.Chat chat) {
        if (progressDialogHolder[0] != null) {
            return;
        }
        MessagesController messagesController = MessagesController.getInstance(accountNum);

        AdminedChannelsCallback loadCallback = new AdminedChannelsCallback(progressDialogHolder, fragment, accountNum, chat);

        TLRPC.TL_channels_getAdminedPublicChannels request = new TLRPC.TL_channels_getAdminedPublicChannels();
        request.for_community_peer = true;

        ResponseParser responseParser = new ResponseParser(1);

        int requestId = messagesController.getConnectionsManager().sendRequestTyped(request, responseParser,
                new ir(messagesController, loadCallback, 0));

        ConnectionsManager.getInstance(accountNum).bindRequestToGuid(requestId, fragment.getClassGuid());
        // Slot 0 is filled only after the request is sent, with the dialog shown after a 500 ms
        // delay; from then on it blocks repeat calls.
        progressDialogHolder[0] = new AlertDialog(3, fragment.getContext(), null);
        progressDialogHolder[0].showDelayed(500L);
        progressDialogHolder[0].setOnCancelListener(new ez(accountNum, requestId, progressDialogHolder, 1));

    }

    /**
     * actionType 2 picks the timer animation with second argument 24, and any other value picks
     * contact-check with 36. For the text, 0 picks one string, 1 picks one of two depending on
     * linked, and anything else picks a fourth; linked matters only for 1.
     */
    public static void showCommunityToast(BulletinFactory bulletinFactory, int actionType, boolean linked) {
        int animationRes = actionType == 2 ? R.raw.timer_toast : R.raw.contact_check;
        int textSizeSp = actionType == 2 ? 24 : 36;

        String message = actionType == 0 
                ? LocaleController.getString(2131751943, null)
                : actionType == 1 
                ? (linked ? LocaleController.getString(2131751942, null)
                : LocaleController.getString(2131751941, null))
                : LocaleController.getString(2131751940, null);

        bulletinFactory.createSimpleBulletin(animationRes, textSizeSp, message).show();
    }
}
