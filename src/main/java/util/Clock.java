/*
 * DEFAULT builds a real Handler on the given looper with the callback and wraps it.
 */
package util;

import android.os.Handler;
import android.os.Looper;

/** Source of handlers for the player's threads, replaceable in tests. */
public interface Clock {
    Clock DEFAULT = (looper, callback) -> new HandlerWrapper(new Handler(looper, callback));

    HandlerWrapper createHandler(Looper looper, Handler.Callback callback);
}
