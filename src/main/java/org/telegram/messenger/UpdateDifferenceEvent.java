package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Kind 4: a received difference's users and chats become known to the account (on the UI thread). */
public final class UpdateDifferenceEvent implements Runnable {
    public final int kind;
    public final MessagesController controller;
    public final TLRPC.updates_Difference difference;

    public UpdateDifferenceEvent(int kind, MessagesController controller, TLRPC.updates_Difference difference) {
        this.kind = kind;
        this.controller = controller;
        this.difference = difference;
    }

    @Override
    public void run() {
        controller.putUsers(difference.users, false);
        controller.putChats(difference.chats, false);
    }
}
