package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLRPC;

/** The TL schema's update classes that the app uses beyond TLRPC's. */
public class TL_update {

    /** A new message in a secret chat; ordered by the account's qts sequence. */
    public static class TL_updateNewEncryptedMessage extends TLRPC.Update {
        public int qts;
    }

    /** The server id a sent message got, for the random id the client gave it. */
    public static class TL_updateMessageID extends TLRPC.Update {
        public int id;
        public long random_id;
    }
}
