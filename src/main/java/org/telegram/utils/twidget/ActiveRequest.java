/*
 * Polls the server for one thread's widget data. task sends getWidgetThreadData with the last
 * hash. When the reply is TL_widgetThreadData, it stores the new hash and pushes public_data to
 * every cached widget with the same account and thread. Every reply, including errors, reschedules
 * task on the UI thread after delay seconds. The loop continues only while
 * WidgetCache.activeRequests maps "account/threadId" to this object, so replacing or removing that
 * entry stops it at the next run or reply.
 */
package org.telegram.utils.twidget;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * The periodic refresh of a thread's widget data while one of its widgets is shown: asks the
 * server every {@code delay} seconds and hands new public data to the thread's sessions.
 */
public class ActiveRequest {
    public final int account;
    public final long threadId;
    public int requestId;
    public long hash;
    /**
     * Seconds between polls.
     */
    public int delay = 30;

    public final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (WidgetCache.activeRequests.get(account + "/" + threadId) != ActiveRequest.this) {
                return;
            }
            TLRPC.TL_messages_getWidgetThreadData req = new TLRPC.TL_messages_getWidgetThreadData();
            req.thread_id = threadId;
            req.hash = hash;
            requestId = ConnectionsManager.getInstance(account).sendRequestTyped(req, new app.tl.ResponseParser(1), (TLObject response, TLRPC.TL_error error) -> {
                // Cleared on every reply, so a nonzero requestId marks a request in flight.
                requestId = 0;
                // Checked again here because the map entry can change while the request is in
                // flight.
                if (WidgetCache.activeRequests.get(account + "/" + threadId) != ActiveRequest.this) {
                    return;
                }
                // Any other reply, including an error where response is null, updates nothing but
                // still reschedules.
                if (response instanceof TLRPC.TL_widgetThreadData) {
                    TLRPC.TL_widgetThreadData data = (TLRPC.TL_widgetThreadData) response;
                    hash = data.hash;
                    for (WidgetSession widget : WidgetCache.widgets.values()) {
                        if (widget.accountId == account && widget.threadId == threadId) {
                            widget.publicDataHash = data.hash;
                            WidgetCache.setChatData(widget, widget.chatData, data.public_data);
                        }
                    }
                }
                // With the default delay of 30 this waits 30000 ms; the next run checks the map
                // again before sending.
                org.telegram.messenger.AndroidUtilities.runOnUIThread(task, delay * 1000L);
            });
        }
    };

    public ActiveRequest(int account, long threadId) {
        this.account = account;
        this.threadId = threadId;
    }
}
