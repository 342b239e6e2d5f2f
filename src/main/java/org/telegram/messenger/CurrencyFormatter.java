package org.telegram.messenger;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/** Formats amounts of money given in a currency's minor units (cents). */
public class CurrencyFormatter {
    private static final CurrencyFormatter instance = new CurrencyFormatter();

    public static CurrencyFormatter getInstance() {
        return instance;
    }

    /** The amount (in minor units of the currency code) as money text, e.g. 325 USD gives "$3.25". */
    public String format(long amount, String currencyCode) {
        Currency currency = Currency.getInstance(currencyCode);
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(currency);
        int digits = Math.max(0, currency.getDefaultFractionDigits());
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        return format.format(amount / Math.pow(10, digits));
    }
}
