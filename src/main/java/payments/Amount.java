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

    /** A balance from the server: TON for a TON amount (nanotons), else stars (whole stars). */
    public static Amount from(org.telegram.tgnet.tl.TL_stars.StarsAmount amount) {
        return amount instanceof org.telegram.tgnet.tl.TL_stars.TL_starsTonAmount ? of(amount.amount, Currency.TON) : of(amount.amount, Currency.STARS);
    }

    /** The amount in whole units: stars, or whole TON (rounded down). */
    public long units() {
        return currency == Currency.TON ? value / 1000000000L : value;
    }
}
