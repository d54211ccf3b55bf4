/*
 * Immutable holder of one product id, which toString returns as is, so logs show only the id.
 */
package products;

/**
 * A store product, as logged: its product id.
 */
public class ProductDetails {
    public final String productId;

    public ProductDetails(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return productId;
    }
}
