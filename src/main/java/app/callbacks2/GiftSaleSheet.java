package app.callbacks2;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import payments.Amount;
import payments.Currency;

/** Sheet where a gift's price is typed, in stars or TON; amount is the price now entered. */
public class GiftSaleSheet extends Dialog {
    public final EditText amountInput;
    public Amount amount = Amount.of(0L, Currency.STARS);

    public GiftSaleSheet(Context context) {
        super(context);
        amountInput = new EditText(context);
        setContentView(amountInput);
    }

    /** Takes the amount; when fromInput is false the typed text is left for the caller to set. */
    public void updateAmount(Amount amount, boolean animated, boolean fromInput, boolean updateButton) {
        this.amount = amount;
    }
}
