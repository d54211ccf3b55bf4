/*
 * Runs tasks one at a time over any Executor. Each task is wrapped so that when it ends, normally
 * or by throwing, the wrapper starts the next one. active is null only when nothing is running,
 * and that is when enqueue starts the chain itself.
 */
package common;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs queued tasks one at a time, in order, on a backing executor. */
public final class SerialExecutor {
    private final Executor backing;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor backing) {
        this.backing = backing;
    }

    public static void enqueue(SerialExecutor executor, Runnable task) {
        synchronized (executor) {
            executor.queue.add(() -> {
                try {
                    task.run();
                } finally {
                    executor.next();
                }
            });
            if (executor.active == null) {
                executor.next();
            }
        }
    }

    /**
     * Shares the executor's lock with enqueue, so polling and the active check never interleave.
     */
    private synchronized void next() {
        active = queue.poll();
        if (active != null) {
            backing.execute(active);
        }
    }
}
