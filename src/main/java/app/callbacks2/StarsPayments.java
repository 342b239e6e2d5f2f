package app.callbacks2;

import android.app.Activity;
import android.content.Context;

import com.rovegram.messenger.R;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

/** Per-account stars purchases: buying a stars pack through a payment form from the server. */
public class StarsPayments {
    private static final StarsPayments[] instances = new StarsPayments[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final int currentAccount;

    private StarsPayments(int account) {
        currentAccount = account;
    }

    public static StarsPayments getInstance(int account, boolean ignored) {
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new StarsPayments(account);
            }
            return instances[account];
        }
    }

    /** Tells the user that payments are not available to the account. */
    public static void showPaymentsUnavailable(Context context, ActionBarHost resourcesProvider) {
        new AlertDialog.Builder(context).setTitle(LocaleController.getString(R.string.PaymentsUnavailableTitle)).setMessage(LocaleController.getString(R.string.PaymentsUnavailable)).show();
    }

    /** The colours of the screen a payment starts from (null: the app theme). */
    public static ActionBarHost getThemeResources() {
        BaseFragment fragment = LaunchActivity.getLastFragment();
        return fragment == null ? null : fragment.getResourceProvider();
    }

    /**
     * Buys a stars pack: asks the server for the payment form of the pack; whenDone gets (true, null)
     * when the form came, else (false, the error text). target names what the stars are for.
     */
    public void buyStars(Activity activity, TL_stars.TL_starsTopupOption option, Utilities.Callback2<Boolean, String> whenDone, Object target) {
        TLRPC.TL_inputStorePaymentStarsTopup purpose = new TLRPC.TL_inputStorePaymentStarsTopup();
        purpose.stars = option.stars;
        purpose.currency = option.currency;
        purpose.amount = option.amount;
        TLRPC.TL_inputInvoiceStars invoice = new TLRPC.TL_inputInvoiceStars();
        invoice.purpose = purpose;
        TLRPC.TL_payments_getPaymentForm form = new TLRPC.TL_payments_getPaymentForm();
        form.invoice = invoice;
        ConnectionsManager.getInstance(currentAccount).sendRequest(form, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (whenDone != null) {
                whenDone.run(error == null, error == null ? null : error.text);
            }
        }));
    }
}
