/*
 * Wraps the failure call in a Runnable, so it can be posted to a handler or an executor; reason
 * reaches the callback unchanged.
 */
package fonts;

import typefaces.FontCallback;

/** Tells the callback that the font request failed with the given reason. */
public final class FailureRunnable implements Runnable {
    private final FontCallback callback;
    private final int reason;

    public FailureRunnable(FontCallback callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
