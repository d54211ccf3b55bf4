/*
 * Wraps either query kind with its client and receiver. reset picks the DispatchLambda case from
 * the request's type and runs it against the client, and receive forwards answers to onReceive.
 */
package billing.callbacks;

import billingclient.BillingClient;

import common.ErrorListener;

import java.util.function.Consumer;

/**
 * A purchase history (HistoryRequest) or purchases-by-type (QueryPurchasesRequest) query; the
 * answer goes to onReceive: the history records, or the purchases by token.
 */
public final class PurchaseRequest extends PurchaseHandler {
    public final Object request;
    private final BillingClient client;
    private final Consumer onReceive;

    public PurchaseRequest(Object request, BillingClient client, Consumer onReceive, ErrorListener listener) {
        super(listener);
        this.request = request;
        this.client = client;
        this.onReceive = onReceive;
    }

    @Override
    public void reset() {
        // Any request that is not a HistoryRequest takes case 3, the purchases-by-type path.
        new DispatchLambda(request instanceof HistoryRequest ? 2 : 3, this).invoke(client);
    }

    @Override
    protected void receive(Object response) {
        onReceive.accept(response);
    }
}
