package peers;

import java.util.concurrent.Callable;

import webkit.ReplyPeer;

/** kind 2: makes the ReplyPeer for a reply proxy the first time it is asked for. */
public final class PeerCreator implements Callable<Object> {
    public final Object boundary;
    public final int kind;

    public PeerCreator(Object boundary, int kind) {
        this.boundary = boundary;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return new ReplyPeer(boundary);
    }
}
