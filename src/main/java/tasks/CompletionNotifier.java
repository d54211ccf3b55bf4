/*
 * Binds a task listener to the executor it should run on and decides, for each listener kind,
 * whether a completed task is passed on. Each constructor fixes kind and listener together.
 * dispatch then queues a DispatchRunnable carrying this notifier, a code and the task. Completion
 * listeners are always queued, failure listeners only for unsuccessful tasks, and success
 * listeners only for successful ones.
 */
package tasks;

import java.util.concurrent.Executor;

import runnables.DispatchRunnable;

public final class CompletionNotifier {
    // 0: completion listener, 1: failure listener, 2: success listener.
    public final int kind;
    public final Object lock;
    public final Executor executor;
    /**
     * Typed as Object because it holds whichever of the three listener interfaces the constructor
     * received; kind tells which.
     */
    public final Object listener;

    public CompletionNotifier(Executor executor, TaskCompleteListener taskCompleteListener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = taskCompleteListener;
    }

    /**
     * Only enqueues work on the caller's thread; the executor runs the listener later. Kinds 0, 1
     * and 2 pass codes 1, 2 and 3 to DispatchRunnable.
     */
    public final void dispatch(RemoteConfigTask remoteConfigTask) {
        switch (kind) {
            case 0:
                synchronized (this.lock) {}
                this.executor.execute(new DispatchRunnable(this, 1, remoteConfigTask));
                return;
            case 1:
                if (!remoteConfigTask.isSuccessful()) {
                    synchronized (this.lock) {}
                    this.executor.execute(new DispatchRunnable(this, 2, remoteConfigTask));
                }
                return;
            default:
                if (remoteConfigTask.isSuccessful()) {
                    synchronized (this.lock) {}
                    this.executor.execute(new DispatchRunnable(this, 3, remoteConfigTask));
                }
                return;
        }
    }

    public CompletionNotifier(Executor executor, TaskFailureListener taskFailureListener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = taskFailureListener;
    }

    public CompletionNotifier(Executor executor, SuccessListener successListener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = successListener;
    }
}
