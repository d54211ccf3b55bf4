/*
 * Buffers billing requests until the connection outcome is known, then flushes them to the main
 * thread: resetState flushes them with a null error, onErrorReceived with the error. Setup results
 * and delayed reconnects also run through the main-looper handler, and retryDelayMs holds the
 * backoff that the retry log line reports.
 */
package billing;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

import app.dispatch.TaskRunnable;
import billingapi.ProductResponse;
import billingapi.ProductResponseCache;
import callbacks.ErrorCallback;
import connection.ConnectionListener;
import diagnostics.BillingListener;
import purchasescore.BillingError;

/**
 * The Play billing wrapper: queues requests until the service is connected, and reconnects with
 * a growing delay after a failed setup (TaskRunnable kind 18 handles each setup result).
 */
public class BillingClientImpl {
    public ConnectionListener connectionListener;
    /**
     * Starts at 1000 ms; LazyMessage kind 2 prints its current value.
     */
    public long retryDelayMs = 1000L;
    /** Diagnostics; null when they are off. */
    public BillingListener billingListener;
    /** The Play billing client. */
    public ProductResponseCache responseCache;
    /**
     * Cleared by the delayed reconnect just before it restarts the connection.
     */
    public boolean reconnectScheduled;
    private final ArrayDeque<ErrorCallback> requests = new ArrayDeque<>();
    /**
     * Bound to the main looper, so every posted task runs on the main thread, whichever thread
     * posted it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BillingClientImpl(ProductResponseCache responseCache, ConnectionListener connectionListener,
            BillingListener billingListener) {
        this.responseCache = responseCache;
        this.connectionListener = connectionListener;
        this.billingListener = billingListener;
    }

    /** Queues a request; it runs once the service is connected. */
    public synchronized void enqueue(ErrorCallback request) {
        // Shares the object's lock with both flushes, so a request added meanwhile is either
        // flushed now or kept for the next flush.
        requests.add(request);
    }

    public void startConnection() {
        responseCache.startConnection(this);
    }

    /** The service's answer to startConnection, handled on the main thread. */
    public void onSetupFinished(ProductResponse result) {
        mainHandler.post(new TaskRunnable(result, 18, this));
    }

    /** Fails every queued request with the error, each on the main thread. */
    public synchronized void onErrorReceived(BillingError error) {
        while (!requests.isEmpty()) {
            // poll removes each request as it is posted, so every queued request is answered
            // exactly once.
            mainHandler.post(new TaskRunnable(requests.poll(), 19, error));
        }
    }

    /** Runs the queued requests (with no error), each on the main thread. */
    public synchronized void resetState() {
        while (!requests.isEmpty()) {
            mainHandler.post(new TaskRunnable(requests.poll(), 19, null));
        }
    }

    /** Starts the connection again on the main thread after delayMs. */
    public void scheduleReconnect(long delayMs) {
        mainHandler.postDelayed(() -> {
            reconnectScheduled = false;
            startConnection();
        }, delayMs);
    }

    @Override
    public String toString() {
        return "BillingWrapper(" + responseCache + ")";
    }
}
