/*
 * Holds shared objects for its users and schedules backend calls after a random wait.
 */
package app.util;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Shared holder: executor = the executor of the purchases backend calls; held = the handler, wake
 * lock or sink its other users keep here.
 */
public class SharedHolder {
    public Object executor;
    public Object held;
    private final Random random = new Random();

    public SharedHolder() {
    }

    public SharedHolder(ExecutorService executor) {
        this.executor = executor;
    }

    /** Runs operation on the executor after a random wait within delay's range. */
    public void enqueue(b8.BackendCall operation, b8.CallDelay delay) {
        ExecutorService executor = (ExecutorService) this.executor;
        // The wait is min plus a random share of the gap. With min 1000 and max 3000 it falls
        // between 1000 and just under 3000 ms; a max at or below min gives exactly min.
        long wait = delay.minMillis();
        if (delay.maxMillis() > wait) {
            wait += (long) (random.nextDouble() * (delay.maxMillis() - wait));
        }
        // Only a ScheduledExecutorService can delay the call. A plain executor, or a wait of zero,
        // runs the call at once.
        if (wait > 0 && executor instanceof ScheduledExecutorService) {
            ((ScheduledExecutorService) executor).schedule(operation, wait, TimeUnit.MILLISECONDS);
        } else {
            executor.execute(operation);
        }
    }

    /** Hands a video event to each listener the player keeps for it (a List of Consumers). */
    public static void notifyListeners(Object listeners, h1.DroppedFramesEvent event) {
        // Listeners run in iteration order, and an exception from one stops the rest.
        for (Object listener : (Iterable<?>) listeners) {
            ((java.util.function.Consumer) listener).accept(event);
        }
    }
}
