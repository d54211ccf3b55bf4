/*
 * Subclasses fix the request type. Both outcome consumers are final, so a call's destinations
 * never change after construction.
 */
package billing.callbacks;

import java.util.function.Consumer;

/** One call to the store billing client: its request and where its outcome goes. */
public abstract class BillingUseCase {
    public final Object request;
    public final Consumer onReceive;
    public final Consumer<billing.client.BillingResponse> onError;

    protected BillingUseCase(Object request, Consumer onReceive, Consumer<billing.client.BillingResponse> onError) {
        this.request = request;
        this.onReceive = onReceive;
        this.onError = onError;
    }
}
