package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Small questions about users and chats. */
public final class ChatPermissions {

    private ChatPermissions() {
    }

    /** The user's first name, or the last name when there is no first; "" for no user. */
    public static String getFirstName(TLRPC.User user) {
        if (user == null) {
            return "";
        }
        if (user.first_name != null && !user.first_name.isEmpty()) {
            return user.first_name;
        }
        return user.last_name == null ? "" : user.last_name;
    }

    /** The app's service-notifications account. */
    public static boolean isServiceUser(TLRPC.User user) {
        return user != null && user.id == 777000;
    }

    /** The user's public username, or null when it has none. */
    public static String getUsername(TLRPC.User user) {
        if (user == null || user.username == null || user.username.isEmpty()) {
            return null;
        }
        return user.username;
    }
}
