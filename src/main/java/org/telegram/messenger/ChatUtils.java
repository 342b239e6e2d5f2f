package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Questions about a chat object. */
public final class ChatUtils {

    private ChatUtils() {
    }

    /** Channels and supergroups: the chats whose messages the server numbers per chat. */
    public static boolean isChannel(TLRPC.Chat chat) {
        return chat instanceof TLRPC.TL_channel;
    }
}
