package payments;

/** A price: value in the currency's smallest unit (stars, or nano TON). */
public final class Amount {
    public final long value;
    public final Currency currency;

    private Amount(long value, Currency currency) {
        this.value = value;
        this.currency = currency;
    }

    public static Amount of(long value, Currency currency) {
        return new Amount(value, currency);
    }
}
