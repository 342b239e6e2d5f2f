package org.telegram.messenger;

import java.util.Currency;

/** Store prices: the store's amounts are in millionths of a unit, the server's in the currency's minor unit. */
public class BillingController {

    private static final BillingController instance = new BillingController();

    public static BillingController getInstance() {
        return instance;
    }

    /** How many decimal digits the currency's minor unit has (2 for USD, 0 for JPY; 2 when unknown). */
    public int getCurrencyExp(String currency) {
        try {
            int digits = Currency.getInstance(currency).getDefaultFractionDigits();
            return digits < 0 ? 2 : digits;
        } catch (Exception e) {
            return 2;
        }
    }
}
