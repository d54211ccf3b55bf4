/*
 * Wraps one platform Handler in a final field for Clock callers.
 */
package util;

import android.os.Handler;

/** A handler created through a Clock, bound to one looper. */
public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}
