/*
 * Atomic counter that always starts at zero, so several threads can update it without an extra
 * lock.
 */
package ac;

import java.util.concurrent.atomic.AtomicInteger;

/** Count of an actor's messages still waiting; kind is the shared class tag of its creator. */
public final class PendingMessageCount extends AtomicInteger {
    public PendingMessageCount(int kind) {
        super(0);
    }
}
