/*
 * A request delegate that moves the reply onto the UI thread. There it calls onError with the
 * error when one is present, or otherwise onSuccess with the response.
 */
package app.chat.ui;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Hands a request's answer on the UI thread to onError (with the error) or onSuccess (with the response). */
public final class GiftCodeRequestHandler implements RequestDelegate {
    public final Utilities.Callback<Object> onError;
    public final Utilities.Callback<Object> onSuccess;
    public final int kind;

    public GiftCodeRequestHandler(Utilities.Callback<Object> onError, Utilities.Callback<Object> onSuccess, int kind) {
        this.onError = onError;
        this.onSuccess = onSuccess;
        this.kind = kind;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        // Posting to the UI thread means both callbacks run there, whichever thread delivered the
        // reply. GiftCodeCallback relies on this because it changes the button and dismisses the
        // sheet.
        AndroidUtilities.runOnUIThread(() -> {
            // An error takes priority even if a response also arrived. onSuccess receives null
            // when neither arrived.
            if (error != null) {
                onError.run(error);
            } else {
                onSuccess.run(response);
            }
        });
    }
}
