package ac;

import java.util.concurrent.atomic.AtomicInteger;

/** Count of an actor's messages still waiting; kind is the shared class tag of its creator. */
public final class q_2 extends AtomicInteger {
    public q_2(int kind) {
        super(0);
    }
}
