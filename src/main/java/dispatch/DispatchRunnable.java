/*
 * Runnable carrying a callback and a value to an executor; run() switches on kind, and any kind
 * other than 12 or 8 does nothing.
 */
package dispatch;

import android.graphics.Typeface;

import typefaces.FontCallback;

/** Hands a value to a callback on the executor it runs on; kind 12 delivers a typeface, kind 8 a billing timeout. */
public final class DispatchRunnable implements Runnable {
    private final Object callback;
    private final Object value;
    private final int kind;

    public DispatchRunnable(Object callback, Object value, int kind, boolean unused) {
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The casts depend on kind, so a mismatched callback or value throws ClassCastException
        // only when run; for kind 8 the client's notifyError runs before the result callback gets
        // the same timeout result with a null second argument.
        if (kind == 12) {
            ((FontCallback) callback).onTypefaceRetrieved((Typeface) value);
        } else if (kind == 8) {
            // The billing config call timed out: the callback gets SERVICE_TIMEOUT (-3) once.
            billingclient.BillingResult timeout = new billingclient.BillingResult(-3, "Timeout communicating with service.");
            ((billingclient.BillingClient) callback).notifyError(24, 13, timeout);
            ((app.util.ResultCallback) value).deliver(timeout, null);
        }
    }
}
