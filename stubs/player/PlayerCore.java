package player;

import android.os.Looper;

import app.bridge.MediaTimeline;
import app.bridge.Player;
import app.bridge.Timeline;
import app.bridge.TimelinePeriod;

import task.PlaybackController;

/**
 * Stand-in for the media player engine: holds the playback state the analytics collector and
 * the media period tracker query, set by the caller that drives it. All calls belong on the
 * application looper given at construction.
 */
public class PlayerCore implements Player, PlaybackController {
    /** The playback state one step of the engine leaves behind. */
    public static final class PlaybackInfo {
        public Timeline timeline = Timeline.EMPTY;
        public int periodIndex;
        public int adGroupIndex = -1;
        public int adIndexInAdGroup = -1;
        public long positionUs;
        public long contentPositionUs;
        public long totalBufferedDurationUs;
    }

    public final Looper applicationLooper;
    public PlaybackInfo playbackInfo = new PlaybackInfo();

    public PlayerCore(Looper applicationLooper) {
        this.applicationLooper = applicationLooper;
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    public Timeline getCurrentTimeline() {
        return playbackInfo.timeline;
    }

    public int getCurrentWindowIndex() {
        Timeline timeline = playbackInfo.timeline;
        return timeline.isEmpty() ? 0 : timeline.periodAt(playbackInfo.periodIndex, new TimelinePeriod(), false).windowIndex;
    }

    public int getCurrentAdGroupIndex() {
        return playbackInfo.adGroupIndex;
    }

    public int getCurrentAdIndexInAdGroup() {
        return playbackInfo.adIndexInAdGroup;
    }

    /** While an ad plays, the position in the content the ad interrupts; else the position. */
    public long getContentPosition() {
        // Unlike the media library's player, which converts period positions to window positions,
        // this stub divides the period position in microseconds by 1000 with no window offset, for
        // example 2,500,000 us gives 2500 ms.
        return (playbackInfo.adGroupIndex != -1 ? playbackInfo.contentPositionUs : playbackInfo.positionUs) / 1000;
    }

    public long getCurrentPositionMs(PlaybackInfo info) {
        return info.positionUs / 1000;
    }

    @Override
    public MediaTimeline timeline() {
        return getCurrentTimeline();
    }

    @Override
    public int currentPeriodIndex() {
        return playbackInfo.periodIndex;
    }

    @Override
    public boolean isPlayingAd() {
        return playbackInfo.adGroupIndex != -1;
    }

    @Override
    public long currentPosition() {
        return getCurrentPositionMs(playbackInfo);
    }

    @Override
    public int currentAdGroupIndex() {
        return getCurrentAdGroupIndex();
    }

    @Override
    public int currentAdIndexInAdGroup() {
        return getCurrentAdIndexInAdGroup();
    }
}
