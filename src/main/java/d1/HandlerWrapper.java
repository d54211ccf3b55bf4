package d1;

import android.os.Handler;

/** A handler and the thread it posts to. */
public final class HandlerWrapper {
    public final Handler a;

    public HandlerWrapper(Handler a) {
        this.a = a;
    }

    public boolean c(Runnable runnable) {
        return a.post(runnable);
    }
}
