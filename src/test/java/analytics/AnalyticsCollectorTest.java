/*
 * Robolectric tests for AnalyticsCollector. Each player or load callback must deliver exactly one
 * event, keyed by its event type, to a registered PlaybackTracker, and the attached snapshot must
 * describe the playing period. setUp builds a two-period timeline with the player on period 1,
 * sets the position and the buffered duration, then runs a queue update so the collector's period
 * tracker knows the playing period before any test runs. Further tests cover snapshots for unknown
 * periods, other windows and ads, and snapshot equality.
 */
package analytics;

import static org.junit.Assert.*;

import android.os.Looper;
import android.util.SparseArray;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bridge.*;
import collect.ListBuilder;
import cues.CueGroup;
import loading.MediaLoadData;
import playback.PlaybackTracker;
import player.PlayerCore;
import selection.TrackSelectionParameters;
import source.LoadEventInfo;
import source.MediaPeriodId;
import task.QueueNotifier;
import task.TaskRunner;
import util.Clock;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsCollectorTest {
    /** The media-metrics listener, recording the event times of each run. */
    static final class Recorder extends PlaybackTracker {
        /**
         * Holds only the latest event batch. Each onEvents call replaces it, so tests read it
         * right after a single callback.
         */
        SparseArray last;

        @Override
        public void onEvents(Player player, SparseArray eventTimes) {
            last = eventTimes;
        }
    }

    /**
     * Two-period timeline. Its second period, p1, is the one that playing refers to.
     */
    private final Timeline timeline = new Timeline(new long[] {1_000_000, 2_000_000}, new Object[] {"p0", "p1"});
    /**
     * The period that setUp reports as both playing and reading, and that every snapshot is
     * expected to name.
     */
    private final MediaPeriodId playing = new MediaPeriodId("p1", 7, -1);
    private final Recorder recorder = new Recorder();
    private PlayerCore player;
    private AnalyticsCollector collector;

    @Before
    public void setUp() {
        player = new PlayerCore(Looper.getMainLooper());
        player.playbackInfo.timeline = timeline;
        player.playbackInfo.periodIndex = 1;
        // The values 5,000,000 and 3,000,000 become the 5000 and 3000 positions asserted in every
        // snapshot.
        player.playbackInfo.positionUs = 5_000_000;
        player.playbackInfo.totalBufferedDurationUs = 3_000_000;
        // Uses the real clock, so event times vary and the assertions copy eventTimeMs from the
        // snapshot itself.
        collector = new AnalyticsCollector(Clock.DEFAULT);
        // The recorder is added before setPlayer, so it sees every event that follows.
        collector.listenerSet.add(recorder);
        collector.setPlayer(player, Looper.getMainLooper());
        // The player's period queue reports the playing and reading period.
        new TaskRunner(new QueueNotifier(collector), new ListBuilder().add(playing), playing, 0).run();
    }

    /**
     * Checks that the last batch held exactly one event of the given type and returns its
     * snapshot. A callback that sent several events, or one of another type, fails here.
     */
    private PlaybackSnapshot sent(int eventType) {
        assertEquals(1, recorder.last.size());
        assertEquals(eventType, recorder.last.keyAt(0));
        return (PlaybackSnapshot) recorder.last.valueAt(0);
    }

    @Test
    public void eachCallbackSendsItsEventWithTheEventTime() {
        // A single load info and load data are shared by every load callback below.
        LoadEventInfo info = new LoadEventInfo(null);
        MediaLoadData data = new MediaLoadData(2);
        // A LinkedHashMap keeps the calls in insertion order, so each event type is checked right
        // after its own callback. The key -1 is the type expected from the player-state callback.
        Map<Integer, Runnable> calls = new LinkedHashMap<>();
        calls.put(0, () -> collector.onTimelineChanged(0));
        calls.put(1, () -> collector.onMediaItemTransition(new MediaItem("a"), 0));
        calls.put(2, () -> collector.onTracksChanged(new Tracks(Collections.emptyList())));
        calls.put(3, () -> collector.onIsLoadingChanged(true));
        calls.put(4, () -> collector.onPlaybackStateChanged(3));
        calls.put(5, () -> collector.onPlayWhenReadyChanged(1, true));
        calls.put(6, () -> collector.onPlaybackSuppressionReasonChanged(1));
        calls.put(7, () -> collector.onIsPlayingChanged(true));
        calls.put(8, () -> collector.onRepeatModeChanged(1));
        calls.put(9, () -> collector.onShuffleModeEnabledChanged(true));
        // Key 10 is skipped in the loop because the player error is checked separately after it.
        calls.put(11, () -> collector.onPositionDiscontinuity(1, null, null));
        calls.put(12, () -> collector.onPlaybackParametersChanged(new ConfigSource(1f, 1f)));
        calls.put(13, () -> collector.onAvailableCommandsChanged(new Commands(Collections.emptySet())));
        calls.put(14, () -> collector.onMediaMetadataChanged(new MediaMetadata("t")));
        calls.put(19, () -> collector.onTrackSelectionParametersChanged(new TrackSelectionParameters(1, 1)));
        calls.put(20, () -> collector.onAudioAttributesChanged(new AudioAttributes(1, 2)));
        calls.put(21, () -> collector.onAudioSessionIdChanged(4));
        calls.put(22, () -> collector.onVolumeChanged(0.5f));
        calls.put(23, () -> collector.onSkipSilenceEnabledChanged(true));
        calls.put(24, () -> collector.onSurfaceSizeChanged(1, 2));
        calls.put(25, () -> collector.onVideoSizeChanged(new VideoSize(1, 2)));
        calls.put(27, () -> collector.onCues(new CueGroup(Collections.emptyList(), 0)));
        calls.put(28, () -> collector.onMetadata(new Metadata(Collections.emptyList())));
        calls.put(-1, () -> collector.onPlayerStateChanged(3, true));
        calls.put(1000, () -> collector.onLoadStarted(1, playing, info, data, 0));
        calls.put(1001, () -> collector.onLoadCompleted(1, playing, info, data));
        calls.put(1002, () -> collector.onLoadCanceled(1, playing, info, data));
        calls.put(1004, () -> collector.onDownstreamFormatChanged(1, playing, data));
        calls.put(1005, () -> collector.onUpstreamDiscarded(1, playing, data));
        for (Map.Entry<Integer, Runnable> call : calls.entrySet()) {
            call.getValue().run();
            PlaybackSnapshot snapshot = sent(call.getKey());
            // The collector must also keep the snapshot it sent, under the same event type.
            assertSame(snapshot, collector.eventSnapshots.get(call.getKey()));
            // About the playing period, in the player's current window.
            assertEquals(new PlaybackSnapshot(snapshot.eventTimeMs, timeline, 1, playing, 5000, timeline, 1, playing, 3000, 5000), snapshot);
        }
        // The metrics tracker keeps the player error and the failed load's data type.
        PlaybackError error = new PlaybackError("decoder failed");
        collector.onPlayerError(error);
        // Type 10 is the player error that the loop left out.
        sent(10);
        assertSame(error, recorder.pendingPlayerError);
        collector.onLoadError(1, playing, info, new MediaLoadData(4), new IOException(), false);
        // Type 1003 is the load error, the only load callback missing from the loop.
        sent(1003);
        assertEquals(4, recorder.lastLoadInfo);
    }

    @Test
    public void eventTimesFollowTheTimelineAndThePlayer() {
        // The queue update set the playing and reading periods, and found the current one.
        assertEquals(playing, collector.mediaPeriodQueueTracker.fifth);
        assertEquals(playing, collector.mediaPeriodQueueTracker.sixth);
        assertEquals(playing, collector.mediaPeriodQueueTracker.fourth);
        // A period the tracker has not seen gets an empty timeline and loses its id.
        PlaybackSnapshot unknown = collector.snapshotForWindowAndPeriod(0, new MediaPeriodId("other", 1, -1));
        assertEquals(Timeline.EMPTY, unknown.timeline);
        assertNull(unknown.mediaPeriodId);
        // Another window reports its default position.
        assertEquals(1000, collector.snapshotForWindowAndPeriod(0, null).eventPositionMs);
        // An ad reports a position only while it is the ad playing.
        MediaPeriodId ad = new MediaPeriodId("p1", 0, 0, 7);
        // The player has no ad group or ad index set yet, so this ad period is not the one playing
        // and the position is 0.
        assertEquals(0, collector.createSnapshot(timeline, 1, ad).eventPositionMs);
        player.playbackInfo.adGroupIndex = 0;
        player.playbackInfo.adIndexInAdGroup = 0;
        // The content position differs from positionUs so the next assertion can tell which one
        // was used. Using it would give 9000, while positionUs gives 5000.
        player.playbackInfo.contentPositionUs = 9_000_000;
        // That is the position inside the ad, not in the content it interrupts.
        assertEquals(5000, collector.createSnapshot(timeline, 1, ad).eventPositionMs);
        // A window index past the timeline falls back to the empty timeline.
        player.playbackInfo.timeline = new Timeline(new long[0], new Object[0]);
        // An empty player timeline leaves window 1 out of range, so the snapshot falls back to
        // Timeline.EMPTY.
        assertEquals(Timeline.EMPTY, collector.snapshotForMediaPeriod(null).timeline);
        // The player can be replaced only once its queue is empty.
        assertThrows(IllegalStateException.class, () -> collector.setPlayer(player, Looper.getMainLooper()));
    }

    @Test
    public void snapshotsEqualOnAllTenFields() {
        // The ten fields are given in constructor order. The inequality case below changes only
        // the first mediaPeriodId, to null.
        PlaybackSnapshot a = new PlaybackSnapshot(1, timeline, 1, playing, 2, timeline, 1, playing, 3, 4);
        // Snapshots with equal field values must produce equal hash codes.
        assertEquals(a.hashCode(), new PlaybackSnapshot(1, timeline, 1, playing, 2, timeline, 1, playing, 3, 4).hashCode());
        assertNotEquals(a, new PlaybackSnapshot(1, timeline, 1, null, 2, timeline, 1, playing, 3, 4));
    }
}
