package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Told of a request's error; answers whether it handled it (shown it) itself. */
public interface bv {
    boolean run(TLRPC.TL_error error);
}
