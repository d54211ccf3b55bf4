/*
 * Fans each TaskEvent out to every registered listener.
 */
package app.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import taskstate.TaskEvent;

/** The player's listener set: every listener gets each event, in the order they were added. */
public final class Listeners {
    /** A player listener. */
    public interface Listener {
        void onEvent(TaskEvent event);
    }

    /**
     * Iteration walks a snapshot, so listeners added or removed during a dispatch do not disturb
     * the loop.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static void dispatch(Object sink, TaskEvent event) {
        // sink must be a Listeners instance, and an exception from one listener stops the rest.
        for (Listener listener : ((Listeners) sink).listeners) {
            listener.onEvent(event);
        }
    }
}
