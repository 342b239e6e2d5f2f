package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Hands a request's error to its error callback, on the thread this runs on (kind 0). */
public final class ys implements Runnable {
    public final bv callback;
    public final TLRPC.TL_error error;
    public final int kind;

    public ys(bv callback, TLRPC.TL_error error, int kind) {
        this.callback = callback;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.run(error);
    }
}
