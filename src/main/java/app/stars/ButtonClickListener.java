package app.stars;

import android.view.View;

import app.callbacks2.StarsController;
import app.fragments.StarsTransactionsFragment;

/**
 * The stars balance screen's buttons: 0 buy and 1 top up (buying goes through the store, which
 * tells when payments are not available), 2 stats (the transactions).
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final StarsBalanceFragment fragment;
    public final int kind;

    public ButtonClickListener(StarsBalanceFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0 || kind == 1) {
            if (!org.telegram.messenger.BillingController.getInstance().isReady()) {
                StarsController.showPaymentsUnavailable(v.getContext(), fragment.getResourceProvider());
            }
        } else if (kind == 2) {
            fragment.presentFragment(new StarsTransactionsFragment(fragment.getUserConfig().getClientUserId()));
        }
    }
}
