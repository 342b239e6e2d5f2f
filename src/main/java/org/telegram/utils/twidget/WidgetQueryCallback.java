package org.telegram.utils.twidget;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Hands the answer to one widget query back to the widget that asked, once: the answer, or the
 * error (its code and text); the query's timeout is cancelled.
 */
public class WidgetQueryCallback implements Utilities.Callback2<TLObject, TLRPC.TL_error> {
    public final boolean[] done;
    public final Runnable timeoutTask;
    public final WidgetHost host;
    public final long requestInstance;

    public WidgetQueryCallback(boolean[] done, Runnable timeoutTask, WidgetHost host, long requestInstance) {
        this.done = done;
        this.timeoutTask = timeoutTask;
        this.host = host;
        this.requestInstance = requestInstance;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        if (done[0]) {
            return;
        }
        done[0] = true;
        AndroidUtilities.cancelRunOnUIThread(timeoutTask);
        reply(host, requestInstance, response instanceof TLRPC.TL_messages_botWidgetQueryAnswer ? ((TLRPC.TL_messages_botWidgetQueryAnswer) response).data : null, error);
    }

    /** Posts {@code {"query": instance, "data": ..., "error": {code, text}}} to the widget's engine. */
    public static void reply(WidgetHost host, long requestInstance, byte[] data, TLRPC.TL_error error) {
        if (host.engine == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("query", requestInstance);
            if (error != null) {
                JSONObject err = new JSONObject();
                err.put("code", error.code);
                err.put("text", error.text);
                json.put("error", err);
            } else {
                json.put("data", data == null ? JSONObject.NULL : new String(data, StandardCharsets.UTF_8));
            }
            host.engine.postMessage(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
        }
    }
}
