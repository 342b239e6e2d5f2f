package org.telegram.messenger;

import android.text.TextUtils;

import org.telegram.tgnet.TLRPC;

/** Rules on chats: membership, public link, kind. */
public class ChatRights {

    /** The account is a member: it has not left and was not removed. */
    public static boolean isInChat(TLRPC.Chat chat) {
        return chat != null && !chat.left && !chat.kicked;
    }

    /** The chat has a public username, so anyone may open it. */
    public static boolean isPublic(TLRPC.Chat chat) {
        return chat != null && !TextUtils.isEmpty(chat.username);
    }

    /** The chat's public username, or null when it has none (editable: the same; chats keep one username here). */
    public static String getPublicUsername(TLRPC.Chat chat, boolean editable) {
        return isPublic(chat) ? chat.username : null;
    }

    /** Admin action 1: change the chat's info; granted by the admin rights. Other actions are refused. */
    public static boolean canDoAdminAction(int action, TLRPC.Chat chat) {
        if (chat != null && chat.creator) {
            // The creator holds every admin right.
            return true;
        }
        if (chat == null || chat.admin_rights == null) {
            return false;
        }
        return action == 1 && chat.admin_rights.change_info;
    }

    /** Right 2: administer the chat (its creator or an admin); other rights as canDoAdminAction. */
    public static boolean hasRight(int right, TLRPC.Chat chat) {
        if (right == 2) {
            return chat != null && (chat.creator || chat.admin_rights != null);
        }
        return canDoAdminAction(right, chat);
    }

    public static boolean isForum(TLRPC.Chat chat) {
        return chat != null && chat.forum;
    }

    public static boolean viewsForumAsMessages(TLRPC.Chat chat) {
        return chat != null && chat.view_forum_as_messages;
    }

    /** The chat is a channel (a broadcast, not a group). */
    public static boolean isBroadcast(TLRPC.Chat chat) {
        return ChatUtils.isChannel(chat) && !chat.megagroup;
    }

    /** The dialog is a channel (a broadcast, not a group). */
    public static boolean isChannel(int account, long dialogId) {
        if (dialogId >= 0) {
            return false;
        }
        TLRPC.Chat chat = MessagesController.getInstance(account).getChat(-dialogId);
        return chat != null && chat.broadcast && !chat.megagroup;
    }
}
