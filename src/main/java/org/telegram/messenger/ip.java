package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** A message as the UI shows it, around the TL message it wraps. */
public class ip {
    public TLRPC.Message messageOwner;

    /** The message id. */
    public int f1() {
        return messageOwner.id;
    }
}
