/*
 * Holds one static step that finishes any BillingUseCase from the store's response, so every call
 * site shares the same routing between OK and error.
 */
package billing.callbacks;

import java.util.function.Consumer;

import billing.client.BillingResponse;

public final class BillingCall {
    private BillingCall() {
    }

    /**
     * Finishes a billing call from the store's response: on OK the payload goes to onSuccess, or
     * to the call's own receiver when onSuccess is null; any other code goes to the call's error
     * callback. requestKind names the kind of request.
     */
    public static void complete(Object call, BillingResponse response, Object payload, Object onSuccess, int requestKind) {
        // call must be a BillingUseCase, or the cast throws ClassCastException.
        BillingUseCase useCase = (BillingUseCase) call;
        if (response.responseCode == BillingResponse.OK) {
            (onSuccess != null ? (Consumer) onSuccess : useCase.onReceive).accept(payload);
        } else {
            useCase.onError.accept(response);
        }
    }
}
