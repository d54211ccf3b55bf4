/*
 * Adds nothing to Handler; messages run on the thread of the looper passed in.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler bound to the looper given, the main one for the task listeners.
 */
public class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
    }
}
