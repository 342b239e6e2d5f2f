package org.telegram.messenger;

import java.util.Currency;

/** Store prices: the store's amounts are in millionths of a unit, the server's in the currency's minor unit. */
public class BillingController {

    private static final BillingController instance = new BillingController();

    public static BillingController getInstance() {
        return instance;
    }

    /** Whether the store's billing client is connected; the store is not part of this build, so it never is. */
    public boolean isReady() {
        return false;
    }

    /** Asks the store for the products' details; without a store the answer is "billing unavailable" with no products. */
    public void queryProducts(java.util.List<app.billing.Product> products, q1_2 listener) {
        listener.h(new billing.PurchaseResult(billing.PurchaseResult.BILLING_UNAVAILABLE, "billing unavailable"), new java.util.ArrayList<>());
    }

    /** How many decimal digits the currency's minor unit has (2 for USD, 0 for JPY and for stars, "XTR"; 2 when unknown). */
    public int getCurrencyExp(String currency) {
        if ("XTR".equals(currency)) {
            return 0;
        }
        try {
            int digits = Currency.getInstance(currency).getDefaultFractionDigits();
            return digits < 0 ? 2 : digits;
        } catch (Exception e) {
            return 2;
        }
    }
}
