// Stand-in for the media player's playback info: timeline, playing period and positions.
package task;

import app.bridge.Timeline;

import source.MediaPeriodId;

public final class PlaybackInfo {
    public final Timeline timeline;
    public final MediaPeriodId periodId;
    /** Requested content position (us). */
    public final long requestedContentPositionUs;
    /** Position in the period (us). */
    public final long positionUs;

    public PlaybackInfo(Timeline timeline, MediaPeriodId periodId, long requestedContentPositionUs, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.positionUs = positionUs;
    }
}
