/*
 * One final product type string, set at construction and read when querying.
 */
package billing.callbacks;

/** Query of the purchases of one product type ("subs" or "inapp"). */
public final class PurchaseQuery {
    public final String productType;

    public PurchaseQuery(String productType) {
        this.productType = productType;
    }
}
