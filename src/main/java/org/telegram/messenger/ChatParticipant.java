package org.telegram.messenger;

/** One linked peer of a community as the account sees it: the chat or user, and its community status (1-4). */
public final class ChatParticipant {
    /** A TLRPC.Chat or a TLRPC.User. */
    public final Object peer;
    public final int status;

    public ChatParticipant(Object peer, int status) {
        this.peer = peer;
        this.status = status;
    }
}
