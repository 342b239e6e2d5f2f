package app.callbacks2;

import android.app.Dialog;
import android.content.Context;

import payments.Currency;

/** Sheet offering a gift's price in one of the currencies; refresh shows the chosen currency's option. */
public class GiftCurrencySheet extends Dialog {
    public Currency currency = Currency.STARS;
    public Currency shownCurrency;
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
