/*
 * Thin wrapper over an Android Handler; post returns false when the handler cannot enqueue, as
 * Handler.post does.
 */
package d1;

import android.os.Handler;

/** A handler and the thread it posts to. */
public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
