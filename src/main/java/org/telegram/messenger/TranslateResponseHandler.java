package org.telegram.messenger;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * The answer to a TranslateMessageTask's request (kind 1, the only kind sent): the first translated text,
 * or null on an error or an empty answer, goes to DialogStorage.onTranslationResult.
 */
public final class TranslateResponseHandler implements RequestDelegate {
    public final TranslateMessageTask task;
    public final long dialogId;
    public final TranslationRequest request;
    public final Object firstKey, secondKey;
    public final long sequence;
    public final int kind;

    public TranslateResponseHandler(TranslateMessageTask task, long dialogId, TranslationRequest request, Object firstKey, Object secondKey, long sequence, int kind) {
        this.task = task;
        this.dialogId = dialogId;
        this.request = request;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.sequence = sequence;
        this.kind = kind;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        TLRPC.TL_textWithEntities result = null;
        if (error == null && response instanceof TLRPC.TL_messages_translateResult && !((TLRPC.TL_messages_translateResult) response).result.isEmpty()) {
            result = ((TLRPC.TL_messages_translateResult) response).result.get(0);
        }
        task.manager.onTranslationResult(dialogId, request, result);
    }
}
