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
