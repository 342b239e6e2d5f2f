package org.telegram.messenger;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Answer of one chat-history task request. Handled on the main thread; an answer for an older
 * generation is dropped. Otherwise the request's timeout is cancelled and errors go to
 * onRequestError, results to the callback.
 */
public final class RequestCallback2 implements RequestDelegate {
    public final ChatExportTask task;
    public final int generation;
    public final ResponseCallback callback;
    public final int kind;

    public RequestCallback2(ChatExportTask task, int generation, ResponseCallback callback, int kind) {
        this.task = task;
        this.generation = generation;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        AndroidUtilities.runOnUIThread(() -> {
            if (generation != task.generation) {
                return;
            }
            task.requestId = 0;
            if (task.timeoutTask != null) {
                AndroidUtilities.cancelRunOnUIThread(task.timeoutTask);
                task.timeoutTask = null;
            }
            if (error != null) {
                task.onRequestError(error);
            } else {
                task.retryCount = 0;
                callback.onResponse(response);
            }
        });
    }
}
