package org.telegram.messenger;

/** Facts about users by id. */
public final class UserObject {
    /** The id of the service user that relays replies in channel comments (0 while unknown). */
    public static long repliesUserId;

    private UserObject() {
    }

    /** Whether did is the replies service user, whose profile is not opened. */
    public static boolean isReplyUser(long did) {
        return did != 0 && did == repliesUserId;
    }

    /** The user's public username, or null when it has none. */
    public static String getPublicUsername(org.telegram.tgnet.TLRPC.User user) {
        return user == null || android.text.TextUtils.isEmpty(user.username) ? null : user.username;
    }

    /** The user's display name: first and last name, else the phone number, else an empty string. */
    public static String getUserName(org.telegram.tgnet.TLRPC.User user) {
        if (user == null) {
            return "";
        }
        String name = ContactsManager.formatName(0, user.first_name, user.last_name);
        if (name.length() == 0 && user.phone != null && user.phone.length() > 0) {
            return "+" + user.phone;
        }
        return name;
    }

    /** Whether the user is the account's own user. */
    public static boolean isBot(org.telegram.tgnet.TLRPC.User user) {
        return user != null && user.bot;
    }

    public static boolean isUserSelf(org.telegram.tgnet.TLRPC.User user) {
        return user != null && user.self;
    }
}
