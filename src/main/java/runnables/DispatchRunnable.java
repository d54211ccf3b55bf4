/*
 * Delivers one finished RemoteConfigTask to notifier.listener, casting that listener to the
 * interface that kind selects.
 */
package runnables;

import tasks.CompletionNotifier;
import tasks.RemoteConfigTask;
import tasks.SuccessListener;
import tasks.TaskCompleteListener;
import tasks.TaskFailureListener;

/**
 * Hands a finished task to the notifier's listener on the notifier's executor.
 */
public final class DispatchRunnable implements Runnable {
    // 1: complete listener, 2: failure listener, 3: success listener.
    private final CompletionNotifier notifier;
    private final int kind;
    private final RemoteConfigTask task;

    public DispatchRunnable(CompletionNotifier notifier, int kind, RemoteConfigTask task) {
        this.notifier = notifier;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        // Kind 1 passes the task itself and kind 2 its value cast to Exception. Every other kind,
        // not only 3, gets the task's getResult(). A listener of the wrong type throws
        // ClassCastException.
        switch (kind) {
            case 1:
                ((TaskCompleteListener) notifier.listener).onComplete(task);
                return;
            case 2:
                ((TaskFailureListener) notifier.listener).onFailure((Exception) task.value);
                return;
            default:
                ((SuccessListener) notifier.listener).forwardToListener(task.getResult());
        }
    }
}
