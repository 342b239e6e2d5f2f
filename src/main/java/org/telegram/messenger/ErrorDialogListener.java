/*
 * Routes transfer callbacks for one PendingMessage to a TranslationCache, ignoring any callback
 * whose generation no longer equals the request's attempt counter. A text result is wrapped in a
 * TL_textWithEntities and passed to onTranslated. Progress value 2 and every finish report go to
 * markFailed, and the finish report uses different status resources for success and failure.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public final class ErrorDialogListener implements TransferCallback {

    public final int callbackId;
    public final PendingMessage task;
    public final TranslationCache chatController;

    public ErrorDialogListener(TranslationCache controller, PendingMessage request, int generation) {
        this.chatController = controller;
        this.task = request;
        this.callbackId = generation;
    }

    @Override
    public final void onProgress(int progress) {
        TranslationCache controller = chatController;
        PendingMessage request = task;
        // Once request.attempt has moved past this listener's generation, its callbacks are
        // dropped.
        if (request.attempt != callbackId) return;
        if (progress == 2) controller.markFailed(request, true, 2131748732);
    }

    @Override
    public final void onResult(String error) {
        TranslationCache controller = chatController;
        PendingMessage request = task;
        if (request.attempt != callbackId) return;
        TLRPC.TL_textWithEntities entities = new RichText();
        entities.text = error;
        controller.onTranslated(request, entities);
    }

    @Override
    public final void onFinished(boolean success) {
        TranslationCache controller = chatController;
        PendingMessage request = task;
        if (request.attempt != callbackId) return;
        int status = success ? 2131748707 : 2131748727;
        controller.markFailed(request, false, status);
    }
}
