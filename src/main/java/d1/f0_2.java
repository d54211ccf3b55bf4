package d1;

import android.os.Handler;

/** A handler and the thread it posts to. */
public final class f0_2 {
    public final Handler a;

    public f0_2(Handler a) {
        this.a = a;
    }

    public boolean c(Runnable runnable) {
        return a.post(runnable);
    }
}
