// Stand-in for Play Billing's QueryProductDetailsParams.Product (renamed): one product of a store query.
package app.billing;

public class Product {
    public final String productId;
    public final String productType;

    Product(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
