/*
 * A network callback that hands the response and error to the UI thread, wrapped in a
 * RequestCallback for the same screen and dialog.
 */
package app.fragments;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

import org.telegram.messenger.AndroidUtilities;

public final class RequestResultHandler implements RequestDelegate {
    public final AlertDialog alert;
    public final int kind;
    public final SubscriptionScreen owner;

    public RequestResultHandler(SubscriptionScreen subscriptionScreen, AlertDialog alertDialog, int kind) {
        this.kind = kind;
        this.owner = subscriptionScreen;
        this.alert = alertDialog;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        switch (this.kind) {
            // The kind values are swapped on the way through: kind 0 builds a RequestCallback with
            // kind 1, and every other kind builds one with kind 0.
            case 0:
                AndroidUtilities.runOnUIThread(new RequestCallback(this.owner, this.alert, response, error, 1));
                break;
            default:
                AndroidUtilities.runOnUIThread(new RequestCallback(this.owner, this.alert, response, error, 0));
                break;
        }
    }
}
