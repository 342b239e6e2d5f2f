package chat;

import org.telegram.tgnet.TLRPC;

/** What opening a chat needs: its peer, where the open came from, and whether to animate. */
public class ChatOpenArgs {
    public final TLRPC.Peer peer;
    public final int source;
    public final boolean animated;

    public ChatOpenArgs(TLRPC.Peer peer, int source, boolean animated) {
        this.peer = peer;
        this.source = source;
        this.animated = animated;
    }
}
