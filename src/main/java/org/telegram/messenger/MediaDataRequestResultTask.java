package org.telegram.messenger;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** A RequestCallback answer that carries the error (mode 0, RequestCallback kind 2): without an error the response goes to slot 6. */
public final class MediaDataRequestResultTask implements Runnable {
    public final MediaDataController owner;
    public final TLRPC.TL_error error;
    public final TLObject response;
    public final int mode;

    public MediaDataRequestResultTask(MediaDataController owner, TLRPC.TL_error error, TLObject response, int mode) {
        this.owner = owner;
        this.error = error;
        this.response = response;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (error == null) {
            owner.applyResponse(6, response);
        }
    }
}
