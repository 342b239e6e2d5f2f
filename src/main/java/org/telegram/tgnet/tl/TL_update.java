package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLRPC;

/** The TL schema's update classes that the app uses beyond TLRPC's. */
public class TL_update {

    /** A new message in a channel. */
    public static class TL_updateNewChannelMessage extends TLRPC.Update {
        public TLRPC.Message message;
        public int pts;
        public int pts_count;
    }

    /** A new message in a secret chat; ordered by the account's qts sequence. */
    public static class TL_updateNewEncryptedMessage extends TLRPC.Update {
        public int qts;
    }

    /** A message sent in a group call's chat. */
    public static class TL_updateGroupCallMessage extends TLRPC.Update {
        public TLRPC.InputGroupCall call;
        public int id;
        public TLRPC.Peer from_id;
        public TLRPC.TL_textWithEntities message;
    }

    /** The server id a sent message got, for the random id the client gave it. */
    public static class TL_updateMessageID extends TLRPC.Update {
        public int id;
        public long random_id;
    }
}
