package app.adapter;

import app.callbacks.RequestOwner;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Sends the requests about one story (edit, delete, ...). The last answer it took is kept (kind, response, error). */
public class StoryController implements RequestOwner {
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
