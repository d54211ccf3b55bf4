package app.util;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Shared holder: b = the executor of the purchases backend calls; c = the handler, wake lock
 * or sink its other users keep here.
 */
public class k0_2 {
    public Object b;
    public Object c;
    private final Random random = new Random();

    public k0_2() {
    }

    public k0_2(ExecutorService executor) {
        this.b = executor;
    }

    /** Runs operation on the executor after a random wait within delay's range. */
    public void k(b8.BackendCall operation, b8.CallDelay delay) {
        ExecutorService executor = (ExecutorService) b;
        long wait = delay.minMillis();
        if (delay.maxMillis() > wait) {
            wait += (long) (random.nextDouble() * (delay.maxMillis() - wait));
        }
        if (wait > 0 && executor instanceof ScheduledExecutorService) {
            ((ScheduledExecutorService) executor).schedule(operation, wait, TimeUnit.MILLISECONDS);
        } else {
            executor.execute(operation);
        }
    }

    /** Hands a video event to each listener the player keeps for it (a List of Consumers). */
    public static void e(Object listeners, h1.c_2 event) {
        for (Object listener : (Iterable<?>) listeners) {
            ((java.util.function.Consumer) listener).accept(event);
        }
    }
}
