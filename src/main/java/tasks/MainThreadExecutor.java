/*
 * Executor whose constructor picks one of two modes. The no-argument form posts each runnable to a
 * handler bound to the main looper, so the work runs on the main thread. The ExecutorService form
 * wraps each runnable in a WrappedRunnable before handing it to the service.
 */
package tasks;

import android.os.Looper;

import androidx.lifecycle.WrappedRunnable;

import handlers.MainThreadHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor implements Executor {
    // 0: posts to the main looper handler, 1: runs on the wrapped executor service.
    public final int kind;
    /**
     * Holds a MainThreadHandler in mode 0 and an ExecutorService in mode 1; execute casts it
     * according to kind.
     */
    public final Object delegate;

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((MainThreadHandler) this.delegate).post(runnable);
                return;
            default:
                ((Executor) this.delegate).execute(new WrappedRunnable(8, runnable));
                return;
        }
    }

    public MainThreadExecutor() {
        this.kind = 0;
        MainThreadHandler mainThreadHandler = new MainThreadHandler(Looper.getMainLooper());
        Looper.getMainLooper();
        this.delegate = mainThreadHandler;
    }

    public MainThreadExecutor(ExecutorService executorService) {
        this.kind = 1;
        this.delegate = executorService;
    }
}
