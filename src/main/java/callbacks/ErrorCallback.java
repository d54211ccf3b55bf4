/*
 * The single method receives either null or the billing error that ends the request.
 */
package callbacks;

import purchasescore.BillingError;

/** A queued billing request: run with null once connected, or given the error that ends it. */
public interface ErrorCallback {
    void onError(BillingError error);
}
