/*
 * Guards a purchases-by-type listener with a shared atomic flag, so the first response reaches the
 * callback and later ones are only logged as errors.
 */
package billing.callbacks;

import billingclient.BillingResult;

import handlers.QueryResultCallback;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Listener of a purchases-by-type query: only the first answer counts. */
public final class PurchasesCallback {
    private final AtomicBoolean isComplete;
    public final PurchaseRequest request;
    public final String type;
    public final Date requestDate;
    private final QueryResultCallback callback;
    public final int kind;

    public PurchasesCallback(AtomicBoolean isComplete, PurchaseRequest request, String type, Date requestDate,
            QueryResultCallback callback, int kind) {
        this.isComplete = isComplete;
        this.request = request;
        this.type = type;
        this.requestDate = requestDate;
        this.callback = callback;
        this.kind = kind;
    }

    public void onQueryPurchasesResponse(BillingResult result, List purchases) {
        // getAndSet sets the flag and returns its previous value in one atomic step, so even
        // responses arriving on different threads let at most one through.
        if (isComplete.getAndSet(true)) {
            // A duplicate's code is logged and its purchases are dropped.
            logging.PurchasesLogger.logger.error("BillingClient queryPurchases has returned more than once, with result "
                    + result.responseCode, null);
            return;
        }
        callback.accept(result, purchases);
    }
}
