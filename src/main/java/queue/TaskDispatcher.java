/*
 * Collects completion listeners under a shared lock and hands them to a finished task. addNotifier
 * creates the queue on first use and appends to it. notifyComplete claims the drain through the
 * flushing flag, then takes one listener at a time under the lock and dispatches it outside the
 * lock. Both methods synchronize on lock, so it must be assigned before either is called.
 */
package queue;

import java.util.ArrayDeque;

import tasks.CompletionNotifier;
import tasks.RemoteConfigTask;

/**
 * The listeners waiting on one task. Each completion notice drains the queue, so every listener
 * is dispatched once; a listener added after completion is drained by the next notice, which
 * notifyIfCompleted sends.
 */
public final class TaskDispatcher {
    public Object lock;
    /**
     * Null until the first addNotifier; while it is null, notifyComplete returns at once.
     */
    private ArrayDeque<CompletionNotifier> queue;
    private boolean flushing;

    public void addNotifier(CompletionNotifier notifier) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(notifier);
        }
    }

    public void notifyComplete(RemoteConfigTask task) {
        synchronized (lock) {
            // A notice arriving while another drains leaves the work to that one.
            if (queue == null || flushing) {
                return;
            }
            flushing = true;
        }
        while (true) {
            CompletionNotifier notifier;
            synchronized (lock) {
                notifier = queue.poll();
                // flushing is cleared in the same lock hold as the empty poll, so any listener
                // added after this waits for the next notifyComplete.
                if (notifier == null) {
                    flushing = false;
                    return;
                }
            }
            // Runs outside the lock, so a listener may call addNotifier without blocking, and this
            // loop polls what it adds.
            notifier.dispatch(task);
        }
    }
}
