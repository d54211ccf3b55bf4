/*
 * A PlaybackError that also records the media period it concerns; the message goes to the
 * superclass unchanged.
 */
package player;

import app.bridge.PlaybackError;
import source.MediaPeriodId;

/** A playback error raised by the player for one media period (null when not known). */
public class PlaybackFailure extends PlaybackError {
    public final MediaPeriodId mediaPeriodId;

    public PlaybackFailure(String message, MediaPeriodId mediaPeriodId) {
        super(message);
        this.mediaPeriodId = mediaPeriodId;
    }
}
