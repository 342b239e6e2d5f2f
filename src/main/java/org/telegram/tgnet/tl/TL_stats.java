package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** The TL schema's statistics classes that the app uses. */
public class TL_stats {

    /** stats.getPollStats: the vote statistics of the poll in a message. */
    public static class TL_statsGetPollStats extends TLObject {
        public TLRPC.InputPeer peer;
        public int msg_id;
    }

    /** A poll's statistics: its votes over time. */
    public static class TL_statsPollStats extends TLObject {
        public TLRPC.StatsGraph votes_graph;
    }
}
