package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** The TL schema's community classes that the app uses. */
public class TL_communities {

    /** A chat, channel or bot linked to a community. */
    public static class CommunityPeer extends TLObject {
        public int flags;
        public TLRPC.Peer peer;
        /** Non-members may read the peer's history. */
        public boolean can_view_history;
        /** Listed to members; read only when flag 1 is set. */
        public boolean visible;
    }

    /** A chat's request to be linked to a community, waiting for the community's admins. */
    public static class PeerLinkRequest extends TLObject {
        public TLRPC.Peer peer;
        public int date;
    }

    /** A page of pending link requests; next_offset is null on the last page. */
    public static class PeerLinkRequests extends TLObject {
        public ArrayList<PeerLinkRequest> requests = new ArrayList<>();
        public String next_offset;
        public int total_count;
    }

    /** Asks for a page of a community's pending link requests. */
    public static class getPeerLinkRequests extends TLObject {
        public TLRPC.InputChannel community;
        public String offset;
        public int limit;
    }

    /** Links a chat or bot to a community (as an admin of both: at once; else as a request); answers a Bool. */
    public static class linkPeer extends TLObject {
        public TLRPC.InputChannel community;
        public TLRPC.InputPeer peer;
    }

    /** Unlinks a chat or bot from a community; answers a Bool. */
    public static class unlinkPeer extends TLObject {
        public TLRPC.InputChannel community;
        public TLRPC.InputPeer peer;
    }

    /** Approves or declines all pending link requests of a community; answers a Bool. */
    public static class processAllPeerLinkRequests extends TLObject {
        public TLRPC.InputChannel community;
        public boolean approve;
    }
}
