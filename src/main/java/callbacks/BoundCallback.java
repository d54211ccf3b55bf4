/*
 * One class serves two callback roles selected by kind, and target and arg mean different things
 * in each role. In the end-of-run hook, target must be an AnalyticsCollector and arg a Player, or
 * the casts throw ClassCastException.
 */
package callbacks;

import android.util.SparseArray;

import java.util.Set;

import analytics.AnalyticsCollector;
import analytics.PlaybackEventListener;
import app.bridge.Player;
import util.ListenerEvent;
import util.ListenerSet;

/**
 * Kind 3 is the analytics collector's end-of-run hook: it hands each listener the player and the
 * event times of the run. Kind 4 is the downstream-format event.
 */
public final class BoundCallback implements ListenerEvent, ListenerSet.IterationFinished {
    public final Object target;
    public final int kind;
    public final Object arg;

    public BoundCallback(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    /**
     * Only casts the listener, so anything other than a PlaybackEventListener throws
     * ClassCastException.
     */
    @Override
    public void invoke(Object listener) {
        ((PlaybackEventListener) listener).getClass();
    }

    @Override
    public void onIterationFinished(Object listener, Set<Integer> eventTypes) {
        SparseArray snapshots = ((AnalyticsCollector) target).eventSnapshots;
        // A fresh array holds only this run's event types, so each listener sees those types and
        // not every snapshot the collector keeps; a type with no snapshot maps to null.
        SparseArray eventTimes = new SparseArray();
        for (int type : eventTypes) {
            eventTimes.put(type, snapshots.get(type));
        }
        ((PlaybackEventListener) listener).onEvents((Player) arg, eventTimes);
    }
}
