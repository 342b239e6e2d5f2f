package app.callbacks2;

import android.app.Dialog;
import android.content.Context;

import payments.Currency;

/** Sheet offering a gift's price in one of the currencies; refresh shows the chosen currency's option. */
public class GiftCurrencySheet extends Dialog {
    public Currency currency = Currency.STARS;
    public Currency shownCurrency;

    public GiftCurrencySheet(Context context) {
        super(context);
    }

    public void refresh(boolean animated) {
        shownCurrency = currency;
    }
}
