/*
 * Starts a message translation for one dialog. Under the manager's lock it drops out when this
 * task is no longer the request's pending task, when the request is no longer current, or when
 * canStartTranslation refuses. Otherwise it adds the request to the dialog's waiting list. Outside
 * the lock it sends a rich-message translate request handled by TranslateResponseHandler, then
 * stores the returned request id back under the lock.
 */
package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.tgnet.TLRPC;

public final class TranslateMessageTask implements Runnable {
    public final Object firstKey, secondKey;
    public final TranslationRequest request;
    public final DialogStorage manager;
    public final long dialogId, sequence;
    public TranslateMessageTask(DialogStorage storage, long did, TranslationRequest req, Object k1, Object k2, long seq) {
        super();
        manager = storage;
        dialogId = did;
        request = req;
        firstKey = k1;
        secondKey = k2;
        sequence = seq;
    }
    @Override
    public void run() {
        HashMap active, waiting;
        int requestId;
        synchronized (manager) {
            active = manager.activeRequests;
            // Stale tasks end here, so a request replaced or cancelled meanwhile is never sent.
            if (request.pendingTask != this || !DialogStorage.isCurrentRequest(active, dialogId, request))
                return;
            // The final argument passes false.
            if (!manager.canStartTranslation(firstKey, secondKey, sequence, dialogId, request.language, !true))
                return;
            waiting = manager.waitingRequests;
            ArrayList list = (ArrayList) waiting.get(dialogId);
            // The waiting list for a dialog is created on first use.
            if (list == null) {
                list = new ArrayList<>();
                waiting.put(dialogId, list);
            }
            list.add(request);
        }
        // Built and sent outside the lock, so sendRequest runs without holding the manager.
        TLRPC.TL_messages_translateRichMessage traceMessage = new TLRPC.TL_messages_translateRichMessage();
        traceMessage.flags |= 1;
        traceMessage.peer = manager.getMessagesController().getInputPeer(dialogId);
        traceMessage.id = request.messageId;
        traceMessage.to_lang = DialogStorage.normalizeLanguage(request.language);
        requestId = manager.getConnectionsManager().sendRequest(traceMessage, new TranslateResponseHandler(this, dialogId, request, firstKey, secondKey, sequence, 1));
        synchronized (manager) {
            // Written under the lock so other code that synchronizes on the manager reads the id
            // consistently.
            request.requestId = requestId;
            return;
        }
    }
}
