package org.telegram.utils.twidget;

import org.telegram.tgnet.TLRPC;

/** Answers a widget query with an error without asking the server (kind 1). */
public class ErrorReplyTask implements Runnable {
    public final int kind;
    public final WidgetQueryCallback callback;
    public final TLRPC.TL_error error;

    public ErrorReplyTask(int kind, WidgetQueryCallback callback, TLRPC.TL_error error) {
        this.kind = kind;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.run(null, error);
    }
}
