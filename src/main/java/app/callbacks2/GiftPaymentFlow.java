package app.callbacks2;

import android.content.Context;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.AlertDialog;

/**
 * Confirms paying a gift's payment form: a dialog with the gift's name and the total, whose pay button
 * sends the form; the answer goes to the callback.
 */
public class GiftPaymentFlow {
    public final PaymentFormWrapper form;
    public final int currentAccount;
    public final GiftPaymentCallback callback;
    public final AlertDialog dialog;

    public GiftPaymentFlow(Context context, ActionBarHost resourcesProvider, TL_stars.TL_starGiftUnique gift,
            PaymentFormWrapper form, int account, long peerId, String name, boolean anonymous, GiftPaymentCallback callback) {
        this.form = form;
        this.currentAccount = account;
        this.callback = callback;
        dialog = new AlertDialog.Builder(0, context, resourcesProvider)
                .setTitle(name)
                .setMessage("\u2b50\ufe0f " + LocaleController.formatNumber(form.getTotal(), ','))
                .setPositiveButton(LocaleController.getString(com.rovegram.messenger.R.string.GiftPay, "GiftPay"), (d, which) -> pay())
                .setNegativeButton(LocaleController.getString(com.rovegram.messenger.R.string.Cancel, "Cancel"), null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    /** Sends the form; the callback gets the answer. */
    public void pay() {
        TLRPC.TL_payments_sendStarsForm req = new TLRPC.TL_payments_sendStarsForm();
        req.form_id = form.form.form_id;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, callback);
    }
}
