/*
 * Hands a network answer to one of two callbacks on the UI thread: onSuccess gets the response
 * only when there is no error and a response exists; every other case, including both being null,
 * goes to onError with the error, which may then be null.
 */
package app.boosts;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Kind 0: a request's answer goes to onSuccess, its error (or no answer) to onError, on the UI thread. */
public class RequestCallback implements RequestDelegate {
    public final Utilities.Callback<Object> onSuccess;
    public final Utilities.Callback<Object> onError;
    public final int kind;

    public RequestCallback(Utilities.Callback onSuccess, Utilities.Callback onError, int kind) {
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.kind = kind;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        AndroidUtilities.runOnUIThread(() -> {
            if (error == null && response != null) {
                onSuccess.run(response);
            } else {
                onError.run(error);
            }
        });
    }
}
