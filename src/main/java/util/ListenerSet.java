/*
 * Dispatches events to a set of listeners on one fixed thread. Each sendEvent enqueues a task, and
 * only the outermost call drains the queue, so an event sent from inside a listener runs after the
 * current event has reached every listener. Once the queue is empty, the iteration callback
 * receives every event type of the run, once per listener. The sending flag, queue and type set
 * are not locked, so correct ordering rests on the thread check.
 */
package util;

import android.os.Looper;

import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The listeners of one source, all called on one thread. Events sent while listeners are being
 * called are queued and sent after the current one, so every listener sees them in order. After
 * a run of events, the iteration-finished callback gets each listener with the event types sent.
 */
public final class ListenerSet {
    /** Called once per listener after a run of events, with the event types of the run. */
    public interface IterationFinished {
        void onIterationFinished(Object listener, Set<Integer> eventTypes);
    }

    public final Set listeners;
    public final Looper looper;
    public final Thread thread;
    public final Clock clock;
    public final IterationFinished iterationFinished;
    public final boolean throwsIfUsedOnWrongThread;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private final Set<Integer> eventTypes = new LinkedHashSet<>();
    private boolean sending;

    public ListenerSet(Thread thread) {
        // The thread-only constructor uses a copy-on-write listener set, no looper, clock or
        // iteration callback, and turns thread checks on.
        this(new CopyOnWriteArraySet(), null, thread, null, null, true);
    }

    public ListenerSet(Set listeners, Looper looper, Thread thread, Clock clock, IterationFinished iterationFinished, boolean throwsIfUsedOnWrongThread) {
        this.listeners = listeners;
        this.looper = looper;
        this.thread = thread;
        this.clock = clock;
        this.iterationFinished = iterationFinished;
        this.throwsIfUsedOnWrongThread = throwsIfUsedOnWrongThread;
    }

    public void add(Object listener) {
        // Fails on a null listener before anything is added.
        listener.getClass();
        verifyThread();
        listeners.add(listener);
    }

    public void remove(Object listener) {
        verifyThread();
        listeners.remove(listener);
    }

    public void sendEvent(int eventType, ListenerEvent event) {
        verifyThread();
        queue.add(() -> {
            eventTypes.add(eventType);
            for (Object listener : listeners) {
                event.invoke(listener);
            }
        });
        // A nested call made from a listener only queues its task; the outer loop below runs it.
        if (sending) {
            return;
        }
        sending = true;
        try {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
            // Example: if a listener sends type 2 while handling type 1, each listener then gets
            // {1, 2} once.
            if (iterationFinished != null && !eventTypes.isEmpty()) {
                // Each callback gets this copy, so a callback that changes its set cannot alter
                // the run's own record.
                Set<Integer> types = new LinkedHashSet<>(eventTypes);
                for (Object listener : listeners) {
                    iterationFinished.onIterationFinished(listener, types);
                }
            }
        } finally {
            // A listener that throws drops the rest of the run.
            queue.clear();
            eventTypes.clear();
            sending = false;
        }
    }

    private void verifyThread() {
        if (throwsIfUsedOnWrongThread && Thread.currentThread() != thread) {
            throw new IllegalStateException("Listener set used on the wrong thread");
        }
    }
}
