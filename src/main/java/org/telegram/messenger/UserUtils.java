package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Rules on users. */
public final class UserUtils {
    private UserUtils() {
    }

    /** The user is restricted (e.g. a bot the account may not message). */
    public static boolean isRestricted(TLRPC.User user) {
        return user != null && user.restricted;
    }
}
