/*
 * Delivers a translation outcome to TranslateManager for one request, and drops the result when
 * that request is no longer current.
 */
package org.telegram.messenger;

import com.rovegram.messenger.R;
import org.telegram.tgnet.TLRPC;

public final class RequestResultCallback implements StatusListener {
    public final TranslateManager delegate;
    public final ComposeState request;

    public RequestResultCallback(TranslateManager translator, ComposeState request) {
        this.delegate = translator;
        this.request = request;
    }

    @Override
    public final void onMessage(String text) {
        TranslateManager delegate = this.delegate;
        ComposeState request = this.request;

        // Both callbacks check this first, so a late reply never overwrites the result of a newer
        // request.
        if (!delegate.isCurrent(request)) {
            delegate.discardRequest(request);
            return;
        }

        int currentAccount = this.delegate.currentAccount;

        // When the availability check fails, a null translation is applied instead of the received
        // text.
        if (!ExportStates.isAvailable(EventStore.settingsFor(currentAccount), EventStore.stateFor(currentAccount))) {
            this.delegate.applyTranslation(this.request, null);
        } else {
            TLRPC.TL_textWithEntities richText = new RichText();
            richText.text = text;

            this.delegate.applyTranslation(this.request, richText);
        }
    }

    @Override
    public final void onStatus(boolean networkError, boolean serverError) {
        TranslateManager delegate = this.delegate;
        ComposeState request = this.request;

        if (!delegate.isCurrent(request)) {
            delegate.discardRequest(request);
            return;
        }

        this.delegate.applyTranslation(this.request, null);
        // networkError wins over serverError: both true shows NoInternet, and neither true shows
        // the generic failure alert.
        this.delegate.showTranslationError(networkError ? R.string.NoInternet : serverError ? R.string.ServerError : R.string.TranslationFailedAlert1);
    }
}
