package org.telegram.messenger;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * The answer to a batch's translateText (kind 3): the translations, paired with the items by index, are
 * applied on the UI thread; an error applies none, so every item falls back.
 */
public final class BatchResponseHandler implements RequestDelegate {
    public final int kind;
    public final TranslateManager manager;
    public final TranslateBatch batch;

    public BatchResponseHandler(int kind, TranslateManager manager, TranslateBatch batch) {
        this.kind = kind;
        this.manager = manager;
        this.batch = batch;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        AndroidUtilities.runOnUIThread(() -> {
            if (batch.done) {
                return;
            }
            boolean silent = !batch.items.isEmpty() && batch.items.get(0).silent;
            manager.applyBatchResults(batch, response instanceof TLRPC.TL_messages_translateResult ? ((TLRPC.TL_messages_translateResult) response).result : null, silent);
        });
    }
}
