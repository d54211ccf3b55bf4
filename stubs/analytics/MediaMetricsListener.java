// Stand-in for the media player's media-metrics listener: d is the platform playback session it reports to.
package analytics;

import android.media.metrics.PlaybackSession;

public final class i_2 {
    public final PlaybackSession d;

    public i_2(PlaybackSession d) {
        this.d = d;
    }
}
