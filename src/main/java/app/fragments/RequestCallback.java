package app.fragments;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_payments;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.BulletinFactory;

/**
 * A referral-program request's answer on the UI thread (from RequestResultHandler). The progress
 * dialog goes away; an error is shown. Kind 1 (the program was changed): the program the server
 * answers becomes the screen's. Kind 0 (the program was ended): the screen closes.
 */
public final class RequestCallback implements Runnable {
    public final SubscriptionScreen owner;
    public final AlertDialog alert;
    public final TLObject response;
    public final TLRPC.TL_error error;
    public final int kind;

    public RequestCallback(SubscriptionScreen owner, AlertDialog alert, TLObject response, TLRPC.TL_error error, int kind) {
        this.owner = owner;
        this.alert = alert;
        this.response = response;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (alert != null) {
            alert.dismiss();
        }
        if (error != null) {
            BulletinFactory.of(owner).showForError(error, false);
            return;
        }
        if (kind == 1) {
            if (response instanceof TL_payments.starRefProgram) {
                owner.program = (TL_payments.starRefProgram) response;
            }
            owner.updateRows();
        } else {
            owner.finishFragment();
        }
    }
}
