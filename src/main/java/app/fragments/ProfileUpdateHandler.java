/*
 * A result callback for a subscription screen, with its behaviour picked by kind. Kind 0 posts a
 * loaded UserFull to the UI thread. Kind 1 stores a commission value, and any other kind treats
 * the result as an index into durationOptions. The last two refresh the rows straight away.
 */
package app.fragments;

import org.telegram.messenger.ResultCallback3;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.DeferredAction;

import org.telegram.messenger.AndroidUtilities;

public final class ProfileUpdateHandler implements ResultCallback3 {
    public final int kind;
    public final SubscriptionScreen owner;

    public ProfileUpdateHandler(SubscriptionScreen subscriptionScreen, int kind) {
        this.kind = kind;
        this.owner = subscriptionScreen;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                TLRPC.UserFull userFull = (TLRPC.UserFull) obj;
                AndroidUtilities.runOnUIThread(new DeferredAction(12, this.owner, userFull));
                break;
            case 1:
                Integer commission = (Integer) obj;
                SubscriptionScreen subscriptionScreen = this.owner;
                subscriptionScreen.program.commission_permille = commission;
                subscriptionScreen.updateRows();
                break;
            default:
                Integer index = (Integer) obj;
                SubscriptionScreen subscriptionScreen2 = this.owner;
                // The Integer is a position in durationOptions, not a month count; for example,
                // index 2 stores the third option as duration_months.
                subscriptionScreen2.program.duration_months = subscriptionScreen2.durationOptions.get(index);
                subscriptionScreen2.updateRows();
                break;
        }
    }
}
