package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/** Runs on the UI thread with chats read from storage; kind 6 hands them to the account's MessagesController (from cache). */
public final class ChatsTask implements Runnable {
    public final MessagesStorage storage;
    public final ArrayList<TLRPC.Chat> chats;
    public final int kind;

    public ChatsTask(MessagesStorage storage, ArrayList<TLRPC.Chat> chats, int kind) {
        this.storage = storage;
        this.chats = chats;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            storage.getMessagesController().putChats(chats, true);
        }
    }
}
