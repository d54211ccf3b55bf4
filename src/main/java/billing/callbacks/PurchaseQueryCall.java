/*
 * Adds no behavior: it fixes the request to a PurchaseQuery and passes both consumers up
 * unchanged.
 */
package billing.callbacks;

import java.util.function.Consumer;

/** The query-purchases call; onReceive gets the purchases keyed by token hash. */
public final class PurchaseQueryCall extends BillingUseCase {
    public PurchaseQueryCall(PurchaseQuery request, Consumer onReceive, Consumer<billing.client.BillingResponse> onError) {
        super(request, onReceive, onError);
    }
}
