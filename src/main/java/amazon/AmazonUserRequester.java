/*
 * Registers user-data requests by RequestId and schedules one timeout task for each request on a
 * Handler supplied by the caller.
 */
package amazon;

import android.os.Handler;

import com.amazon.device.iap.model.RequestId;

import java.util.HashMap;
import java.util.Map;

import app.dispatch.TaskRunnable;

/**
 * Keeps the Amazon user-data requests waiting for the Appstore's answer, by request id. A
 * request still pending after the timeout fails (TaskRunnable kind 15).
 */
public final class AmazonUserRequester {
    public final Map pending = new HashMap();

    /** Tracks a sent request and starts its timeout on the handler. */
    public void track(RequestId id, UserRequest request, Handler handler, long timeoutMs) {
        synchronized (this) {
            pending.put(id, request);
        }
        // Posted after the locked put, so the timeout task can never run before the entry exists.
        handler.postDelayed(new TaskRunnable(this, 15, id), timeoutMs);
    }
}
