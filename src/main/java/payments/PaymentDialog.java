package payments;

import android.app.Activity;
import android.app.AlertDialog;

import org.telegram.messenger.ResultCallback3;
import org.telegram.ui.ActionBar.ActionBarHost;

/**
 * Asks to top up stars when the balance is short of the amount needed: shows the amount and the
 * purchase text; the result callback gets false when the dialog is closed without buying.
 */
public final class PaymentDialog {
    public final Activity activity;
    public final ActionBarHost resourcesProvider;
    public final long amount;
    public final int source;
    public final String purchaseText;
    public final ResultCallback3 callback;
    public final long dialogId;
    public AlertDialog dialog;

    public PaymentDialog(Activity activity, ActionBarHost resourcesProvider, long amount, int source, String purchaseText, ResultCallback3 callback, long dialogId) {
        this.activity = activity;
        this.resourcesProvider = resourcesProvider;
        this.amount = amount;
        this.source = source;
        this.purchaseText = purchaseText;
        this.callback = callback;
        this.dialogId = dialogId;
    }

    public void show() {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(purchaseText)
                .setOnCancelListener(d -> callback.onResult(false))
                .create();
        dialog.show();
    }
}
