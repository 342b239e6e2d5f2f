// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder (renamed): product id and type of a store query.
package app.billing;

public class ProductBuilder {
    public final int kind;
    public String productType;
    public String productId;

    public ProductBuilder(int kind) {
        this.kind = kind;
    }

    public Product build() {
        if (productId == null || productType == null) {
            throw new IllegalArgumentException("Product id and type must be provided.");
        }
        return new Product(productId, productType);
    }
}
