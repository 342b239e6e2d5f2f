package app.chat.ui;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Takes a request's answer (response, or the error) on the UI thread. */
public interface RequestCallback {
    void onResponse(TLObject response, TLRPC.TL_error error);
}
