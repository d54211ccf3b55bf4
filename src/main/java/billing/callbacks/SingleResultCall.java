/*
 * Adds no behavior of its own: the request, the receive callback and the error callback go
 * straight to the BillingUseCase constructor.
 */
package billing.callbacks;

import java.util.function.Consumer;

/** A consume or acknowledge call; onReceive gets the purchase token. */
public final class SingleResultCall extends BillingUseCase {
    public SingleResultCall(ValueRequest request, Consumer onReceive, Consumer<billing.client.BillingResponse> onError) {
        super(request, onReceive, onError);
    }
}
