package org.telegram.messenger.voip;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** A conference call: the answer of its last request. */
public class ConferenceCall {
    public TLObject lastResponse;
    public TLRPC.TL_error lastError;

    /** The answer of a request of the call (id); done runs after it. */
    public static void a(long id, Runnable done, ConferenceCall call, TLObject response, TLRPC.TL_error error) {
        call.lastResponse = response;
        call.lastError = error;
        if (done != null) {
            done.run();
        }
    }
}
