package org.telegram.ui;

import app.callbacks.RequestOwner;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Sends a chat action (leave, delete, ...) with a progress dialog. The last answer it took is kept (kind, response, error). */
public class ChatActionHelper implements RequestOwner {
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
