package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Small questions about users and chats. */
public final class ChatPermissions {

    private ChatPermissions() {
    }

    /** The user's public username, or null when it has none. */
    public static String getUsername(TLRPC.User user) {
        if (user == null || user.username == null || user.username.isEmpty()) {
            return null;
        }
        return user.username;
    }
}
