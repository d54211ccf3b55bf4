/*
 * Carries a purchases query's caller parameters and store product type string together; both
 * fields are final and stored unchanged.
 */
package billing.callbacks;

/** Parameters of a purchases-by-type query: the caller's params and the store product type. */
public final class QueryPurchasesRequest {
    public final Object params;
    public final String type;

    public QueryPurchasesRequest(Object params, String type) {
        this.params = params;
        this.type = type;
    }
}
