package app.tools;

import org.telegram.tgnet.TLRPC;

/** A peer that can be shared, as its input peer. */
public class ShareTarget {
    private final TLRPC.InputPeer peer;

    public ShareTarget(TLRPC.InputPeer peer) {
        this.peer = peer;
    }

    public TLRPC.InputPeer getPeer() {
        return peer;
    }
}
