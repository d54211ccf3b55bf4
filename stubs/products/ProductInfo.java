// Stand-in for the Play billing client's query parameters: the product type to query.
package products;

public final class ProductInfo {
    /** "subs" or "inapp". */
    public final String productType;

    public ProductInfo(String productType) {
        this.productType = productType;
    }
}
