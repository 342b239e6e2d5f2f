package app.chat.ui;

import org.telegram.tgnet.TLRPC;

/** Shows a request's error to the user. */
public interface RequestErrorHandler {
    void onError(TLRPC.TL_error error);
}
