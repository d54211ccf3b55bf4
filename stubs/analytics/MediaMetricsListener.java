// Stand-in for the media player's media-metrics listener: playbackSession is the platform playback session it reports to.
package analytics;

import android.media.metrics.PlaybackSession;

public final class MediaMetricsListener {
    public final PlaybackSession playbackSession;

    public MediaMetricsListener(PlaybackSession playbackSession) {
        this.playbackSession = playbackSession;
    }
}
