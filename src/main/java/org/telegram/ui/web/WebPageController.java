package org.telegram.ui.web;

import app.callbacks.RequestOwner;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Sends the requests of a web page opened in the app (link previews, login with a bot). The last answer it took is kept (kind, response, error). */
public class WebPageController implements RequestOwner {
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
