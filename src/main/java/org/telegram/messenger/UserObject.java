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
}
