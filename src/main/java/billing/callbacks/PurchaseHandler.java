/*
 * Base of the queued billing requests: reset sends a request once the client is connected, and
 * query$default settles it, so every subclass handles the answer the same way.
 */
package billing.callbacks;

import billingclient.BillingResult;

import common.ErrorListener;
import common.PurchasesError;

import java.util.function.Consumer;

/** A billing request: reset() sends it once the client is connected; failures go to listener. */
public abstract class PurchaseHandler {
    public final ErrorListener listener;

    protected PurchaseHandler(ErrorListener listener) {
        this.listener = listener;
    }

    /** The client is connected: send the request. */
    public abstract void reset();

    /** The answer of a successful request. */
    protected abstract void receive(Object response);

    /**
     * Finishes a request from the client's result, with Kotlin's default-argument mask: with bit 4
     * the answer goes to the request's own receiver, otherwise to onSuccess. Any code but OK (0)
     * becomes a PurchasesError for the listener.
     */
    public static void query$default(PurchaseRequest request, BillingResult result, Object response, Object onSuccess,
            int mask) {
        if (result.responseCode == 0) {
            // A null onSuccess also falls back to receive, so the request's own receiver is used
            // whenever bit 4 is set or no consumer is given.
            if ((mask & 4) != 0 || onSuccess == null) {
                request.receive(response);
            } else {
                ((Consumer) onSuccess).accept(response);
            }
        } else {
            // The message keeps both the code and the debug text; code 7 with text x gives
            // "Billing request failed with code 7: x".
            request.listener.onError(PurchasesError.fromBillingResponse(result.responseCode,
                    "Billing request failed with code " + result.responseCode + ": " + result.debugMessage));
        }
    }
}
