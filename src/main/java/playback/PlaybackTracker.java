/*
 * Keeps one session's metrics in public mutable fields open to direct reads and writes; the class
 * declares no methods of its own.
 */
package playback;

import analytics.PlaybackEventListener;
import app.bridge.PlayerSettings;

/**
 * Media-metrics state of one playback session, updated by the player's events; it is the
 * analytics listener the collector's load-error and player-error events are written for.
 */
public class PlaybackTracker implements PlaybackEventListener {
    /** Data type of the last load error. */
    public int lastLoadInfo;
    public long primaryTotal;
    public long secondaryTotal;
    /** The player error pending report. */
    public PlayerSettings pendingPlayerError;
}
