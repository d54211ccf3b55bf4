/*
 * Passes a purchase history answer to the purchase handler once, guarded by a completion flag
 * shared through the constructor. Anything else that holds the flag can claim completion first,
 * after which every answer here is logged and dropped.
 */
package listeners;

import billing.callbacks.PurchaseHandler;
import billing.callbacks.PurchaseRequest;

import billingclient.BillingResult;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Listener of a purchase history query: only the first answer counts. */
public final class HistoryListener {
    private final AtomicBoolean isComplete;
    private final PurchaseRequest request;
    public final Date requestDate;
    public final int kind;

    public HistoryListener(AtomicBoolean isComplete, PurchaseRequest request, Date requestDate, int kind) {
        this.isComplete = isComplete;
        this.request = request;
        this.requestDate = requestDate;
        this.kind = kind;
    }

    public void onPurchaseHistoryResponse(BillingResult result, List records) {
        // getAndSet flips the flag atomically, so exactly one response, the first, sees false and
        // gets through.
        if (isComplete.getAndSet(true)) {
            logging.PurchasesLogger.logger.error("BillingClient queryPurchaseHistory has returned more than once, with result "
                    + result.responseCode, null);
            return;
        }
        PurchaseHandler.query$default(request, result, records, null, 12);
    }
}
