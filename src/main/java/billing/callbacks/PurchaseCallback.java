/*
 * Both callbacks are final and set together, so each request carries exactly one success path and
 * one error path.
 */
package billing.callbacks;

import common.ErrorListener;

import kotlin.jvm.functions.Function1;

/** Billing config request: the store country goes to onSuccess, a failure to onError. */
public final class PurchaseCallback {
    public final Function1 onSuccess;
    public final ErrorListener onError;

    public PurchaseCallback(Function1 onSuccess, ErrorListener onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }
}
