/*
 * Request callback that turns a returned messages_Messages page into MessageObjects. It hands
 * them, with the paging state it was built with, to a DispatchTask on the UI thread. Any other
 * response, including a null one, is dropped with nothing posted.
 */
package org.telegram.messenger;

import app.chat.tasks.DispatchTask;

import java.util.ArrayList;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class MessageListDelegate implements RequestDelegate {
    public final HashtagSearchHistory history;
    public final int classGuid;
    public final String query;
    public final int[] counts;
    public final PagedResults pagedResults;
    public final int position;
    public final int limit;

    public MessageListDelegate(HashtagSearchHistory history, int classGuid, String query, int[] counts, PagedResults pagedResults, int position, int limit) {
        this.history = history;
        this.classGuid = classGuid;
        this.query = query;
        this.counts = counts;
        this.pagedResults = pagedResults;
        this.position = position;
        this.limit = limit;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        if (response instanceof TLRPC.messages_Messages) {
            TLRPC.messages_Messages messages = (TLRPC.messages_Messages) response;
            ArrayList<MessageObject> objects = new ArrayList<>();
            for (TLRPC.Message message : messages.messages) {
                // Each object is built here, before the UI-thread handoff, with the history's
                // account and the stored class guid.
                MessageObject object = new MessageObject(history.accountId, message, null, null, null, null, null, true, true, 0, false, false, false, classGuid);
                if (object.needsRefresh()) {
                    object.refreshRequired = true;
                }
                // The search query is applied to every message before the list reaches the UI.
                object.applySearchQuery(query, false);
                objects.add(object);
            }
            AndroidUtilities.runOnUIThread(new DispatchTask(history, counts, pagedResults, messages, objects, position, limit));
        }
    }
}
