/*
 * Two final fields fixed at construction; PurchaseRequest checks for this type to choose the
 * history query.
 */
package billing.callbacks;

/** Parameters of a purchase history query: the caller's params and the store product type. */
public final class HistoryRequest {
    public final Object params;
    public final String type;

    public HistoryRequest(Object params, String type) {
        this.params = params;
        this.type = type;
    }
}
