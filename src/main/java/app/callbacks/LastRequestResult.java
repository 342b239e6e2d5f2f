package app.callbacks;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** A request owner that keeps the last answer it took (kind, response, error, extras). */
public class LastRequestResult implements RequestOwner {
    public int lastKind = -1;
    public TLObject lastResponse;
    public TLRPC.TL_error lastError;
    public Object[] lastExtras;

    @Override
    public void onRequestResult(int kind, TLObject response, TLRPC.TL_error error, Object[] extras) {
        lastKind = kind;
        lastResponse = response;
        lastError = error;
        lastExtras = extras;
    }
}
