/*
 * Runs tasks one at a time on top of any executor. Each submitted task is wrapped so that, when it
 * finishes or throws, the next queued task is handed to the underlying executor. Both methods
 * synchronize on this instance, which guards the queue and the active field.
 */
package work;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks one after another, in order, on the executor underneath. */
public final class SerialExecutor implements Executor {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(() -> {
            try {
                task.run();
            } finally {
                scheduleNext();
            }
        });
        // Starts the chain only when nothing is running. Otherwise the running task's finally
        // block picks the new task up.
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        // Clearing active when the queue is empty lets the next execute call restart the chain.
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
