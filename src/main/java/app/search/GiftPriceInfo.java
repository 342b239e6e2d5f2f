package app.search;

/**
 * A premium gift's price: in a currency (amount in its minor unit, or in millionths when it comes from the
 * store product) and in stars.
 */
public class GiftPriceInfo {
    public String currency;
    public long amount;
    public long starsAmount;
    /** The store's product id, when the price comes from the store. */
    public String storeProduct;

    public String getCurrency() {
        return currency;
    }

    public long getAmount() {
        return amount;
    }

    public long getStarsAmount() {
        return starsAmount;
    }
}
