package app.payments;

/** Where a payment is paid from. */
public enum PaymentSource {
    STARS_BALANCE,
    TON_WALLET
}
