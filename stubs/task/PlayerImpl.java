// Stand-in for the media player's implementation (the player core the app thread updates): only the
// state the app-thread tasks read and write, the window lookup and the playback-info update.
package task;

import analytics.AnalyticsCollector;

import app.bridge.Period;
import app.bridge.TrackFormat;
import app.bridge.VideoSize;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import util.ListenerEvent;

public class PlayerImpl {
    /** Player listener; each event type has its callback. */
    public interface Listener {
        default void onVideoSizeChanged(VideoSize size) {
        }

        default void onPlaybackInfoChanged(PlaybackInfo info, boolean positionDiscontinuity, int reason, long positionUs) {
        }
    }

    /** The player's listeners; e sends one event to each. */
    public static final class Listeners {
        public final List<Listener> listeners = new CopyOnWriteArrayList<>();

        public void e(int eventType, Object event) {
            for (Listener listener : listeners) {
                ((ListenerEvent) event).invoke(listener);
            }
        }
    }

    /** Pending operation acknowledgements. */
    public int K;
    /** Reason of the pending discontinuity. */
    public int L;
    /** Whether a discontinuity is pending. */
    public boolean M;
    public PlaybackInfo h0;
    /** Window index and position (ms) used while the timeline is empty. */
    public int i0 = -1;
    public long j0;
    /** The media source holders (MediaSourceHolderSnapshot), one per playlist item. */
    public final List q = new ArrayList();
    public final Period p = new Period();
    public VideoSize f0;
    public final Listeners n = new Listeners();
    public TrackFormat T;
    public AnalyticsCollector t;
    /** Listeners of video events (java.util.function.Consumer). */
    public final List H = new CopyOnWriteArrayList();

    public PlayerImpl(PlaybackInfo playbackInfo) {
        this.h0 = playbackInfo;
    }

    /** The current window index: the masking index while the timeline is empty. */
    public int g() {
        if (h0.timeline.isEmpty()) {
            return i0 == -1 ? 0 : i0;
        }
        return h0.timeline.getPeriodByUid(h0.periodId.uid, p).windowIndex;
    }

    /** Takes the new playback info and tells the listeners, with the discontinuity if there is one. */
    public void Q(PlaybackInfo info, int timelineChangeReason, boolean positionDiscontinuity, int discontinuityReason,
            long discontinuityPositionUs, int oldMaskingWindowIndex, boolean repeatCurrentMediaItem) {
        // This stub only stores the new info and sends one combined callback, ignoring the
        // timeline-change reason, the old masking window index and the repeat flag; the library's
        // player compares old and new info to pick which separate events to send.
        h0 = info;
        n.e(11, (ListenerEvent) listener -> ((Listener) listener).onPlaybackInfoChanged(info, positionDiscontinuity,
                discontinuityReason, discontinuityPositionUs));
    }
}
