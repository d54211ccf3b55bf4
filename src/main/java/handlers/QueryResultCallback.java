/*
 * Collects a finished purchase query into a token-keyed map and hands it, with the billing result,
 * to PurchaseHandler for the pending request.
 */
package handlers;

import billing.callbacks.PurchaseHandler;
import billing.callbacks.PurchaseRequest;

import billingclient.BillingResult;
import billingclient.Purchase;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Kind 4: the purchases of a query, keyed by purchase token, finish the request. */
public final class QueryResultCallback {
    public final int kind;
    private final PurchaseRequest request;

    public QueryResultCallback(int kind, PurchaseRequest request) {
        this.kind = kind;
        this.request = request;
    }

    public void accept(BillingResult result, List purchases) {
        // The LinkedHashMap keeps query order; two purchases with the same token leave the later
        // one in the earlier one's position.
        Map<String, Purchase> byToken = new LinkedHashMap<>();
        for (Object purchase : purchases) {
            byToken.put(((Purchase) purchase).purchaseToken, (Purchase) purchase);
        }
        PurchaseHandler.query$default(request, result, byToken, null, 12);
    }
}
