package app.callbacks2;

import android.app.Dialog;
import android.content.Context;

import payments.Currency;

/** Sheet offering a gift's price in one of the currencies; refresh shows the chosen currency's option. */
public class GiftCurrencySheet extends Dialog {
    public Currency currency = Currency.STARS;
    public Currency shownCurrency;
    /** The gift's price in each currency offered (a currency without an option can't be paid in). */
    public final java.util.EnumMap<Currency, callbacks2.PriceOption> options = new java.util.EnumMap<>(Currency.class);
    /** The purchase request running (null: none). */
    public requests.PendingRequest pendingRequest;
    public final Context context;
    public org.telegram.ui.ActionBar.ActionBarHost resourcesProvider;

    public GiftCurrencySheet(Context context) {
        super(context);
        this.context = context;
    }

    public void refresh(boolean animated) {
        shownCurrency = currency;
    }
}
