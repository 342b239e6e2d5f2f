package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.tgnet.TLRPC;

/**
 * Runs on the UI thread with a user's full info and pinned messages read from storage: the full
 * info (when read) goes to the MessagesController, the pinned ids and the messages loaded for them
 * (null where none was stored) to the user's pinned state, with the total count and whether all
 * were loaded.
 */
public final class UserPinnedUpdate implements Runnable {
    public final MessagesController controller;
    public final TLRPC.User user;
    public final int account;
    public final boolean scheduled;
    public final TLRPC.UserFull userFull;
    public final ArrayList<Integer> ids;
    public final HashMap<Integer, MessageObject> messages;
    public final int count;
    public final boolean endReached;

    public UserPinnedUpdate(MessagesController controller, TLRPC.User user, int account, boolean scheduled, TLRPC.UserFull userFull, ArrayList<Integer> ids, HashMap<Integer, MessageObject> messages, int count, boolean endReached) {
        this.controller = controller;
        this.user = user;
        this.account = account;
        this.scheduled = scheduled;
        this.userFull = userFull;
        this.ids = ids;
        this.messages = messages;
        this.count = count;
        this.endReached = endReached;
    }

    @Override
    public void run() {
        if (userFull != null) {
            controller.putUserFull(userFull);
        }
        controller.pinnedMessages.put(user.id, this);
    }
}
