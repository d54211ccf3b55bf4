/*
 * Immutable record pairing the snapshot time of a video size change with the new size, handed to
 * analytics listeners through invoke.
 */
package player;

import analytics.PlaybackEventListener;
import analytics.PlaybackSnapshot;
import app.bridge.VideoSize;
import util.ListenerEvent;

/** Analytics event of a video size change. */
public final class VideoSizeEvent implements ListenerEvent {
    public final PlaybackSnapshot eventTime;
    public final VideoSize videoSize;

    public VideoSizeEvent(PlaybackSnapshot eventTime, VideoSize videoSize) {
        this.eventTime = eventTime;
        this.videoSize = videoSize;
    }

    /**
     * The cast means a listener that is not a PlaybackEventListener makes this throw
     * ClassCastException.
     */
    @Override
    public void invoke(Object listener) {
        ((PlaybackEventListener) listener).getClass();
    }
}
