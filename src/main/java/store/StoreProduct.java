/*
 * Identifies a store product by its SKU string alone.
 */
package store;

/**
 * A store product, by its SKU.
 */
public class StoreProduct {
    public final String sku;

    public StoreProduct(String sku) {
        this.sku = sku;
    }
}
