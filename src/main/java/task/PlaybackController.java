/*
 * Read-only queries for the timeline, current period, ad state and position that the period
 * tracker polls.
 */
package task;

import app.bridge.MediaTimeline;

/** The playback position queries of the player, as the media period tracker reads them. */
public interface PlaybackController {
    MediaTimeline timeline();

    int currentPeriodIndex();

    boolean isPlayingAd();

    /** Position in the current period, in milliseconds. */
    long currentPosition();

    int currentAdGroupIndex();

    int currentAdIndexInAdGroup();
}
