package org.telegram.ui.Components;

import org.telegram.tgnet.TLRPC;

/** A user found by a global (server) search; c is the user. */
public class mw {
    public final TLRPC.User c;

    public mw(TLRPC.User user) {
        this.c = user;
    }
}
