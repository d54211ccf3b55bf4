// Stand-in for the Play billing client's billing-config call: asks the (stand-in) service and posts
// its answer to the main thread. A service that does not answer blocks until the call is cancelled.
package billingclient;

import app.util.ResultCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class PurchaseTask implements Callable<Object> {
    private final BillingClient client;
    private final ResultCallback callback;

    public PurchaseTask(BillingClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public Object call() throws InterruptedException {
        if (!client.answers) {
            new CountDownLatch(1).await();
        }
        BillingConfig config = new BillingConfig(client.countryCode);
        client.getMainHandler().post(() -> callback.deliver(new BillingResult(0, ""), config));
        return null;
    }
}
