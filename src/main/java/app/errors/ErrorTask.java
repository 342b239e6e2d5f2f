package app.errors;

import app.chat.ui.RequestErrorHandler;

import org.telegram.tgnet.TLRPC;

/** Shows a request's error through its handler (kind 7: the prepaid giveaway launch). */
public final class ErrorTask implements Runnable {
    public final int kind;
    public final RequestErrorHandler handler;
    public final TLRPC.TL_error error;

    public ErrorTask(int kind, RequestErrorHandler handler, TLRPC.TL_error error) {
        this.kind = kind;
        this.handler = handler;
        this.error = error;
    }

    @Override
    public void run() {
        handler.onError(error);
    }
}
