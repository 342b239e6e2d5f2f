/*
 * Builds a plain dialog whose whole content is one padded text view showing the TonNeededText
 * string with the price formatted by the wallet's amount formatter. Price and needed are stored as
 * public fields for callers to read.
 */
package stars;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import payments.Amount;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Wallet.WalletState;

/** Asks to top the TON wallet up for a price (needed: the price is more than the balance). */
public class TonTopUpSheet extends Dialog {
    public final Amount price;
    public final boolean needed;

    public TonTopUpSheet(Context context, ActionBarHost resourcesProvider, Amount price, boolean needed, Runnable onTopUp) {
        super(context);
        this.price = price;
        this.needed = needed;
        TextView text = new TextView(context);
        // Sixteen density-independent pixels, converted to pixels for this screen and applied to
        // all four sides.
        int pad = AndroidUtilities.dp(16);
        text.setPadding(pad, pad, pad, pad);
        // The raw price value is formatted with the flag true and passed as the string's format
        // argument.
        text.setText(org.telegram.messenger.LocaleController.formatString("TonNeededText", null, com.rovegram.messenger.R.string.TonNeededText, WalletState.formatAmount(price.value, true)));
        setContentView(text);
    }
}
