package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Answer handler of a chats request (kind 0): the chats go into the controller, then the answer to the callback. */
public final class ir implements Utilities.Callback2<TLRPC.messages_Chats, TLRPC.TL_error> {

    private final MessagesController controller;
    private final Utilities.Callback2<TLRPC.messages_Chats, TLRPC.TL_error> callback;
    private final int kind;

    public ir(MessagesController controller, Utilities.Callback2<TLRPC.messages_Chats, TLRPC.TL_error> callback, int kind) {
        this.controller = controller;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run(TLRPC.messages_Chats response, TLRPC.TL_error error) {
        if (response != null) {
            controller.putChats(response.chats);
        }
        callback.run(response, error);
    }
}
