package analytics;

import android.util.SparseArray;

import app.bridge.Player;

/** Analytics listener: every callback does nothing unless overridden. */
public interface PlaybackEventListener {
    /** After a run of events: the event time of each event type sent in the run. */
    default void onEvents(Player player, SparseArray eventTimes) {
    }
}
