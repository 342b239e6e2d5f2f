package app.callbacks2;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import payments.Amount;
import payments.Currency;

/** Sheet where a gift's price is typed, in stars or TON; amount is the price now entered. */
public class GiftPriceSheet extends Dialog {
    public final EditText amountInput;
    public Amount amount = Amount.of(0L, Currency.STARS);

    public GiftPriceSheet(Context context) {
        super(context);
        amountInput = new EditText(context);
        setContentView(amountInput);
    }

    public int account;
    public long ownerId;
    public org.telegram.tgnet.tl.TL_stars.TL_starGiftUnique gift;
    public org.telegram.ui.ActionBar.ActionBarHost resourcesProvider;
    /** Runs once the gift was put up for sale. */
    public Runnable onListed;

    /** The sheet that puts the unique gift of ownerId up for resale. */
    public GiftPriceSheet(Context context, int account, long ownerId, org.telegram.tgnet.tl.TL_stars.TL_starGiftUnique gift, org.telegram.ui.ActionBar.ActionBarHost resourcesProvider, Runnable onListed) {
        this(context);
        this.account = account;
        this.ownerId = ownerId;
        this.gift = gift;
        this.resourcesProvider = resourcesProvider;
        this.onListed = onListed;
    }

    /** Takes the amount; when fromInput is false the typed text is left for the caller to set. */
    public void updateAmount(Amount amount, boolean animated, boolean fromInput, boolean updateButton) {
        this.amount = amount;
    }
}
