// Stand-in for the Play billing client. No store is reachable: it owns no purchases (unpaid) unless
// a test adds them; queries run on its IO executor and answer on its main handler.
package billingclient;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import listeners.HistoryListener;

import products.ProductInfo;

import billing.callbacks.PurchasesCallback;

public class BillingClient {
    private final ExecutorService io;
    private final Handler main;
    /** Purchases the account owns; empty means nothing is paid for. */
    public final List<Purchase> purchases = new ArrayList<>();
    /** False: the service takes calls but never answers them. */
    public boolean answers = true;
    /** False: the service is not connected, so calls cannot start. */
    public boolean connected = true;
    public String countryCode = Locale.getDefault().getCountry();
    /** The errors reported through notifyError, as "reason/operation/code". */
    public final List<String> errors = new ArrayList<>();

    public BillingClient(ExecutorService io, Handler main) {
        this.io = io;
        this.main = main;
    }

    /**
     * Runs task on executor; if it has not finished after timeoutMs, it is cancelled and onTimeout
     * runs on handler. Null when the task could not start.
     */
    public static Future<?> withTimeout(Callable<?> task, long timeoutMs, Runnable onTimeout, ExecutorService executor,
            Handler handler) {
        if (executor == null) {
            return null;
        }
        Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMs);
        return future;
    }

    public ExecutorService getIoExecutor() {
        return connected ? io : null;
    }

    public Handler getMainHandler() {
        return main;
    }

    /** The result of a call that could not start. */
    public BillingResult getTimeoutResult() {
        return new BillingResult(-1, "Service connection is disconnected.");
    }

    public void notifyError(int reason, int operation, BillingResult result) {
        errors.add(reason + "/" + operation + "/" + result.responseCode);
    }

    public void query(ProductInfo info, HistoryListener listener) {
        List<Purchase> owned = owned(info);
        io.execute(() -> main.post(() -> listener.onPurchaseHistoryResponse(new BillingResult(0, ""), owned)));
    }

    public void query(ProductInfo info, PurchasesCallback callback) {
        List<Purchase> owned = owned(info);
        io.execute(() -> main.post(() -> callback.onQueryPurchasesResponse(new BillingResult(0, ""), owned)));
    }

    private List<Purchase> owned(ProductInfo info) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.productType.equals(info.productType)) {
                owned.add(purchase);
            }
        }
        return owned;
    }
}
