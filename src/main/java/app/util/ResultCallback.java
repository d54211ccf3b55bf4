/*
 * Delivers at most one billing config answer to a PurchaseCallback, using a completion flag shared
 * with whoever else may answer.
 */
package app.util;

import billing.callbacks.PurchaseCallback;

import billingclient.BillingConfig;
import billingclient.BillingResult;

import common.PurchasesError;

import java.util.concurrent.atomic.AtomicBoolean;

/** Kind 1: the billing config answer; only the first answer (the service's or the timeout) counts. */
public final class ResultCallback {
    private final AtomicBoolean isComplete;
    public final int kind;
    private final PurchaseCallback callback;

    public ResultCallback(AtomicBoolean isComplete, int kind, PurchaseCallback callback) {
        this.isComplete = isComplete;
        this.kind = kind;
        this.callback = callback;
    }

    public void deliver(BillingResult result, Object config) {
        // getAndSet sets the flag and reports whether it was already set. The first caller goes on
        // to deliver, and every later one only logs.
        if (isComplete.getAndSet(true)) {
            logging.PurchasesLogger.logger.error("BillingClient getBillingConfig has returned more than once, with result "
                    + result.responseCode, null);
            return;
        }
        // Success needs response code 0 and a config. Otherwise the code and the debug message
        // become a PurchasesError.
        if (result.responseCode == 0 && config != null) {
            callback.onSuccess.invoke(((BillingConfig) config).countryCode);
        } else {
            callback.onError.onError(PurchasesError.fromBillingResponse(result.responseCode,
                    "Error getting billing config: " + result.debugMessage));
        }
    }
}
