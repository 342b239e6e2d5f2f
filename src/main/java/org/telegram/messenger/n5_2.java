package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Dialog ids: a user's id, or the negated id of a chat or channel. */
public class n5_2 {

    /** The dialog id of a peer; 0 for null. */
    public static long o(TLRPC.Peer peer) {
        if (peer == null) {
            return 0;
        }
        if (peer.user_id != 0) {
            return peer.user_id;
        }
        if (peer.chat_id != 0) {
            return -peer.chat_id;
        }
        return -peer.channel_id;
    }

    /** A peer's public username (a user or a chat); null when it has none. */
    public static String r(org.telegram.tgnet.TLObject peer) {
        if (peer instanceof TLRPC.User) {
            return UserObject.getPublicUsername((TLRPC.User) peer);
        }
        return peer instanceof TLRPC.Chat ? ChatRights.getPublicUsername((TLRPC.Chat) peer, false) : null;
    }

    /** A chat's title; "" when unknown. */
    public static String m(TLRPC.Chat chat) {
        return chat == null || chat.title == null ? "" : chat.title;
    }

    /** The name of a dialog's peer: the user's full name or the chat's title; "" when unknown. */
    public static String t(long dialogId) {
        MessagesController controller = MessagesController.getInstance(AccountRegistry.selectedAccount);
        if (dialogId >= 0) {
            TLRPC.User user = controller.getUser(dialogId);
            return user == null ? "" : ContactsManager.formatName(0, user.first_name, user.last_name);
        }
        TLRPC.Chat chat = controller.getChat(-dialogId);
        return chat == null || chat.title == null ? "" : chat.title;
    }
}
