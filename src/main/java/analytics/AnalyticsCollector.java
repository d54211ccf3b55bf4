/*
 * Turns player, media-source and DRM callbacks into analytics events. Each event is built in three
 * steps: pick a MediaPeriodId for it, resolve that id against the timelines held in the tracker's
 * third map into a PlaybackSnapshot, then pass the snapshot and a ListenerEvent to ListenerSet
 * under an integer event type. Player-level callbacks use small event types, and load callbacks
 * from the media source use 1000 to 1005. The tracker's fourth slot is the period for most player
 * events, and it is recomputed on timeline changes and position discontinuities before their
 * snapshot is taken. setPlayer must run before any callback that sends an event, because every
 * snapshot path dereferences player.
 */
package analytics;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import app.billing.TintPeriodState;
import app.bridge.AudioAttributes;
import app.bridge.Commands;
import app.bridge.ConfigResponseCompanion;
import app.bridge.ConfigSource;
import app.bridge.MediaItem;
import app.bridge.MediaMetadata;
import app.bridge.Metadata;
import app.bridge.Period;
import app.bridge.PlaybackError;
import app.bridge.Player;
import app.bridge.PositionInfo;
import app.bridge.Timeline;
import app.bridge.Tracks;
import app.bridge.VideoSize;
import app.bridge.Window;
import app.plugins.sensors.DispatchingHandler;

import callbacks.BoundCallback;

import checks.Preconditions;

import com.amazon.device.iap.internal.b.f_2;

import cues.CueGroup;

import drm.DrmEventListener;

import immutable.FrozenList;
import immutable.FrozenListIterator;
import immutable.FrozenMap;
import immutable.RegularFrozenList;

import java.io.IOException;
import java.util.List;

import loading.MediaLoadData;

import player.DiscontinuityEvent;
import player.PlaybackFailure;
import player.PlayerCore;
import player.VideoSizeEvent;

import selection.TrackSelectionParameters;

import source.LoadEventInfo;
import source.MediaPeriodId;
import source.MediaSourceEventListener;

import util.Clock;
import util.HandlerWrapper;
import util.ListenerEvent;
import util.ListenerSet;
import util.LongArrays;

public final class AnalyticsCollector implements ConfigResponseCompanion, MediaSourceEventListener, DrmEventListener
{
	/**
	 * Injected clock; it is null-checked in the constructor and used by setPlayer to create the
	 * handler and the rebuilt ListenerSet.
	 */
	public final Clock clock;
	public final Period period;
	public final Window window;
	/**
	 * Holds period-queue state in untyped slots. first is the shared Period, second a FrozenList,
	 * third a FrozenMap from MediaPeriodId to Timeline, fourth the period for current events,
	 * fifth a hint passed to findCurrentPeriod, and sixth the period for playing-period events.
	 */
	public final TintPeriodState mediaPeriodQueueTracker;
	/**
	 * Last snapshot sent for each event type, keyed by that type; a later event of the same type
	 * replaces it.
	 */
	public final SparseArray eventSnapshots;
	public HandlerWrapper handler;
	public Player player;
	/**
	 * Cleared in onPositionDiscontinuity when the reason is 1; it is not read anywhere else in
	 * this class.
	 */
	public boolean released;
	public ListenerSet listenerSet;

	public AnalyticsCollector( Clock clock )
	{
		// getClass throws NullPointerException for a null clock, so a collector never exists
		// without one.
		clock.getClass();
		this.clock = clock;
		String deviceInfo = LongArrays.DEVICE_DEBUG_INFO;
		Looper looper = Looper.myLooper();
		// A thread without a Looper falls back to the main thread; setPlayer later rebuilds this
		// set on the player's looper.
		this.listenerSet = new ListenerSet( ( looper == null ? Looper.getMainLooper() : looper ).getThread() );
		this.period = new Period();
		this.window = new Window();
		TintPeriodState tracker = new TintPeriodState();
		tracker.first = this.period;
		FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
		// The second list and the third map start empty, so snapshotForMediaPeriod finds no
		// timeline and falls back to the player's own until the tracker is filled.
		tracker.second = RegularFrozenList.EMPTY;
		tracker.third = FrozenMap.EMPTY;
		this.mediaPeriodQueueTracker = tracker;
		this.eventSnapshots = new SparseArray();
	}

	@Override
	public final void onTrackSelectionParametersChanged( TrackSelectionParameters metadata )
	{
		PlaybackSnapshot snapshot = currentPlaybackSnapshot();
		sendEvent( snapshot, 19, new AnalyticsEventDispatcher( snapshot, metadata ) );
	}

	@Override
	public final void onPlayerErrorChanged( PlaybackError error )
	{
		PlaybackSnapshot snapshot;
		// An error that carries a media period id is attributed to that period; any other error
		// gets the current snapshot. onPlayerError below makes the same choice.
		if( error instanceof PlaybackFailure && ( (PlaybackFailure) error ).mediaPeriodId != null )
		{
			snapshot = snapshotForMediaPeriod( ( (PlaybackFailure) error ).mediaPeriodId );
		}
		else
		{
			snapshot = currentPlaybackSnapshot();
		}

		sendEvent( snapshot, 10, new NoOpEventInvoker( 4 ) );
	}

	@Override
	public final void onTracksChanged( Tracks tracks )
	{
		sendEvent( currentPlaybackSnapshot(), 2, new NoOpEventInvoker( 26 ) );
	}

	@Override
	public final void onPlayerError( PlaybackError error )
	{
		PlaybackSnapshot snapshot;
		if( error instanceof PlaybackFailure && ( (PlaybackFailure) error ).mediaPeriodId != null )
		{
			snapshot = snapshotForMediaPeriod( ( (PlaybackFailure) error ).mediaPeriodId );
		}
		else
		{
			snapshot = currentPlaybackSnapshot();
		}

		sendEvent( snapshot, 10, new DispatchingHandler( snapshot, error, 23 ) );
	}

	@Override
	public final void onCues( CueGroup cueGroup )
	{
		sendEvent( currentPlaybackSnapshot(), 27, new AnalyticsEventDispatcher( 4 ) );
	}

	@Override
	public final void onMediaMetadataChanged( MediaMetadata mediaMetadata )
	{
		sendEvent( currentPlaybackSnapshot(), 14, new AnalyticsEventDispatcher( 5 ) );
	}

	public final PlaybackSnapshot currentPlaybackSnapshot()
	{
		// Uses the period held in tracker.fourth. snapshotForPlayingPeriod uses tracker.sixth
		// instead.
		return snapshotForMediaPeriod( (MediaPeriodId) this.mediaPeriodQueueTracker.fourth );
	}

	@Override
	public final void onIsPlayingChanged( boolean isPlaying )
	{
		sendEvent( currentPlaybackSnapshot(), 7, new NoOpEventInvoker( 0 ) );
	}

	@Override
	public final void onMetadata( Metadata metadata )
	{
		sendEvent( currentPlaybackSnapshot(), 28, new f_2( 28 ) );
	}

	/**
	 * An empty timeline drops the period id from the event. The event position is chosen as
	 * follows: for an ad period, the player's position only if the same ad group and ad index are
	 * playing in the current window, otherwise 0. For content in the current window, the player's
	 * position. Otherwise, the window's default position, or 0 when the timeline is empty.
	 * Example: an event for ad group 1 index 0 while the player is at group 1 index 1 gets
	 * position 0.
	 */
	public final PlaybackSnapshot createSnapshot( Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId )
	{
		MediaPeriodId eventMediaPeriodId;
		if( timeline.isEmpty() )
		{
			eventMediaPeriodId = null;
		}
		else
		{
			eventMediaPeriodId = mediaPeriodId;
		}

		// The clock is only null-checked here; the event time itself comes straight from
		// SystemClock.elapsedRealtime.
		this.clock.getClass();
		long realtimeMs = SystemClock.elapsedRealtime();
		PlayerCore currentPlayer = (PlayerCore) this.player;
		boolean isInCurrentWindow;
		// The event counts as in the current window only when both the timeline and the window
		// index match the player.
		if( timeline.equals( currentPlayer.getCurrentTimeline() ) && windowIndex == ( (PlayerCore) this.player ).getCurrentWindowIndex() )
		{
			isInCurrentWindow = true;
		}
		else
		{
			isInCurrentWindow = false;
		}

		long defaultPositionMs = 0L;
		long positionMs;
		if( eventMediaPeriodId != null && eventMediaPeriodId.isAd() )
		{
			if( isInCurrentWindow && ( (PlayerCore) this.player ).getCurrentAdGroupIndex() == eventMediaPeriodId.adGroupIndex && ( (PlayerCore) this.player ).getCurrentAdIndexInAdGroup() == eventMediaPeriodId.adIndexInGroup )
			{
				positionMs = ( (PlayerCore) this.player ).currentPosition();
			}
			else
			{
				positionMs = 0L;
			}
		}
		else if( isInCurrentWindow )
		{
			currentPlayer = (PlayerCore) this.player;
			currentPlayer.verifyApplicationThread();
			positionMs = currentPlayer.getCurrentPositionMs( currentPlayer.playbackInfo );
		}
		else
		{
			positionMs = defaultPositionMs;
			if( !timeline.isEmpty() )
			{
				// Only reached when the event is outside the current window; getWindow fills the
				// shared window object, which is reused across calls.
				positionMs = LongArrays.usToMs( timeline.getWindow( windowIndex, this.window, 0L ).defaultPositionUs );
			}
		}

		// The player's current timeline, window, period, content position and buffered duration
		// are recorded whatever the event's period is, so listeners can compare where the event
		// happened with where playback is.
		MediaPeriodId currentMediaPeriodId = (MediaPeriodId) this.mediaPeriodQueueTracker.fourth;
		Timeline currentTimeline = ( (PlayerCore) this.player ).getCurrentTimeline();
		int currentWindowIndex = ( (PlayerCore) this.player ).getCurrentWindowIndex();
		long contentPositionMs = ( (PlayerCore) this.player ).getContentPosition();
		currentPlayer = (PlayerCore) this.player;
		currentPlayer.verifyApplicationThread();
		long totalBufferedDurationUs = currentPlayer.playbackInfo.totalBufferedDurationUs;
		return new PlaybackSnapshot( realtimeMs, timeline, windowIndex, eventMediaPeriodId, positionMs, currentTimeline, currentWindowIndex, currentMediaPeriodId, LongArrays.usToMs( totalBufferedDurationUs ), contentPositionMs );
	}

	/**
	 * A period id found in the tracker's map is resolved through its own timeline, with the window
	 * index taken from getPeriodByUid. A null or unknown id falls back to the player's current
	 * window with no period id.
	 */
	public final PlaybackSnapshot snapshotForMediaPeriod( MediaPeriodId mediaPeriodId )
	{
		Player currentPlayer = this.player;
		currentPlayer.getClass();
		Timeline knownTimeline;
		if( mediaPeriodId == null )
		{
			knownTimeline = null;
		}
		else
		{
			knownTimeline = (Timeline) ( (FrozenMap) this.mediaPeriodQueueTracker.third ).get( mediaPeriodId );
		}

		if( mediaPeriodId != null && knownTimeline != null )
		{
			return createSnapshot( knownTimeline, knownTimeline.getPeriodByUid( mediaPeriodId.uid, this.period ).windowIndex, mediaPeriodId );
		}
		else
		{
			int windowIndex = ( (PlayerCore) currentPlayer ).getCurrentWindowIndex();
			Timeline timeline = ( (PlayerCore) this.player ).getCurrentTimeline();
			// A current window index beyond the timeline's window count is paired with
			// Timeline.EMPTY instead, so createSnapshot never reads that window from a timeline
			// that lacks it.
			if( windowIndex >= timeline.getWindowCount() )
			{
				timeline = Timeline.EMPTY;
			}

			return createSnapshot( timeline, windowIndex, (MediaPeriodId) null );
		}
	}

	/**
	 * Used by load callbacks, which carry their own window index. A known period id is resolved as
	 * in snapshotForMediaPeriod.
	 */
	public final PlaybackSnapshot snapshotForWindowAndPeriod( int windowIndex, MediaPeriodId mediaPeriodId )
	{
		Player currentPlayer = this.player;
		currentPlayer.getClass();
		PlaybackSnapshot snapshot;
		if( mediaPeriodId != null )
		{
			if( (Timeline) ( (FrozenMap) this.mediaPeriodQueueTracker.third ).get( mediaPeriodId ) != null )
			{
				snapshot = snapshotForMediaPeriod( mediaPeriodId );
			}
			else
			{
				// An unknown period id keeps the caller's window index but is paired with
				// Timeline.EMPTY rather than the player's timeline.
				snapshot = createSnapshot( Timeline.EMPTY, windowIndex, mediaPeriodId );
			}
		}
		else
		{
			Timeline timeline = ( (PlayerCore) currentPlayer ).getCurrentTimeline();
			if( windowIndex >= timeline.getWindowCount() )
			{
				timeline = Timeline.EMPTY;
			}

			snapshot = createSnapshot( timeline, windowIndex, (MediaPeriodId) null );
		}

		return snapshot;
	}

	/**
	 * Used by the output callbacks here: video size, skip silence, volume, audio session id, audio
	 * attributes and surface size.
	 */
	public final PlaybackSnapshot snapshotForPlayingPeriod()
	{
		return snapshotForMediaPeriod( (MediaPeriodId) this.mediaPeriodQueueTracker.sixth );
	}

	// Remembers the snapshot of the event type and notifies the listeners
	public final void sendEvent( PlaybackSnapshot snapshot, int eventType, ListenerEvent event )
	{
		// The snapshot is stored before listeners run, so it is already in eventSnapshots while
		// they handle the event.
		this.eventSnapshots.put( eventType, snapshot );
		this.listenerSet.sendEvent( eventType, event );
	}

	/**
	 * Binds the collector to a player and its looper. The handler is created on that looper, and
	 * the ListenerSet is rebuilt to keep the existing listeners and the wrong-thread flag while
	 * switching to the new looper's thread.
	 */
	public final void setPlayer( PlayerCore newPlayer, Looper looper )
	{
		// A player can be replaced only if none is set or the tracker's second list is empty.
		Preconditions.checkState( this.player == null || ( (FrozenList) this.mediaPeriodQueueTracker.second ).isEmpty() );
		newPlayer.getClass();
		this.player = newPlayer;
		this.handler = this.clock.createHandler( looper, null );
		ListenerSet listeners = this.listenerSet;
		// The rebuilt ListenerSet is given this BoundCallback, which carries the collector and the
		// new player.
		BoundCallback iterationFinished = new BoundCallback( this, 3, newPlayer );
		listeners.getClass();
		Clock listenerClock = this.clock;
		// The constructor already rejected a null clock, so this check passes whenever setPlayer
		// is reached.
		boolean hasClock = true;
		if( listenerClock == null )
		{
			hasClock = false;
		}

		Preconditions.checkState( hasClock );
		this.listenerSet = new ListenerSet( listeners.listeners, looper, looper.getThread(), listenerClock, iterationFinished, listeners.throwsIfUsedOnWrongThread );
	}

	@Override
	public final void onVideoSizeChanged( VideoSize videoSize )
	{
		PlaybackSnapshot snapshot = snapshotForPlayingPeriod();
		sendEvent( snapshot, 25, new VideoSizeEvent( snapshot, videoSize ) );
	}

	@Override
	public final void onPlaybackSuppressionReasonChanged( int reason )
	{
		sendEvent( currentPlaybackSnapshot(), 6, new NoOpEventInvoker( 2 ) );
	}

	@Override
	public final void onTimelineChanged( int reason )
	{
		Player currentPlayer = this.player;
		currentPlayer.getClass();
		// tracker.fourth must be recomputed before the snapshot below, or the event would use the
		// period from before the change.
		this.mediaPeriodQueueTracker.fourth = TintPeriodState.findCurrentPeriod( currentPlayer, (FrozenList) this.mediaPeriodQueueTracker.second, (MediaPeriodId) this.mediaPeriodQueueTracker.fifth, (Period) this.mediaPeriodQueueTracker.first );
		// The tracker's timelines are refreshed after fourth is set and before the snapshot, so
		// the lookup below sees the new timeline.
		this.mediaPeriodQueueTracker.updateTimelines( ( (PlayerCore) currentPlayer ).getCurrentTimeline() );
		sendEvent( currentPlaybackSnapshot(), 0, new f_2( 21 ) );
	}

	@Override
	public final void onDownstreamFormatChanged( int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData loadData )
	{
		PlaybackSnapshot snapshot = snapshotForWindowAndPeriod( windowIndex, mediaPeriodId );
		// Unlike most load events, this one passes the loadData to its event object.
		sendEvent( snapshot, 1004, new BoundCallback( snapshot, 4, loadData ) );
	}

	@Override
	public final void onUpstreamDiscarded( int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData loadData )
	{
		sendEvent( snapshotForWindowAndPeriod( windowIndex, mediaPeriodId ), 1005, new AnalyticsEventDispatcher( 2 ) );
	}

	/**
	 * Sends no event and reads no state.
	 */
	@Override
	public final void onRenderedFirstFrame()
	{
	}

	@Override
	public final void onLoadError( int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData loadData, IOException error, boolean wasCanceled )
	{
		PlaybackSnapshot snapshot = snapshotForWindowAndPeriod( windowIndex, mediaPeriodId );
		sendEvent( snapshot, 1003, new DispatchingHandler( snapshot, loadEventInfo, loadData, error, wasCanceled ) );
	}

	@Override
	public final void onRepeatModeChanged( int repeatMode )
	{
		sendEvent( currentPlaybackSnapshot(), 8, new NoOpEventInvoker( 12 ) );
	}

	@Override
	public final void onLoadStarted( int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData loadData, int retryCount )
	{
		sendEvent( snapshotForWindowAndPeriod( windowIndex, mediaPeriodId ), 1000, new NoOpEventInvoker( 18 ) );
	}

	@Override
	public final void onAvailableCommandsChanged( Commands commands )
	{
		sendEvent( currentPlaybackSnapshot(), 13, new f_2( 20 ) );
	}

	@Override
	public final void onIsLoadingChanged( boolean isLoading )
	{
		sendEvent( currentPlaybackSnapshot(), 3, new AnalyticsEventDispatcher( 7 ) );
	}

	@Override
	public final void onSkipSilenceEnabledChanged( boolean enabled )
	{
		sendEvent( snapshotForPlayingPeriod(), 23, new f_2( 23 ) );
	}

	@Override
	public final void onMediaItemTransition( MediaItem mediaItem, int reason )
	{
		sendEvent( currentPlaybackSnapshot(), 1, new f_2( 22 ) );
	}

	@Override
	public final void onCues( List cues )
	{
		sendEvent( currentPlaybackSnapshot(), 27, new NoOpEventInvoker( 7 ) );
	}

	@Override
	public final void onPlayerStateChanged( int playbackState, boolean playWhenReady )
	{
		// Sent under type -1, so its snapshot is kept under key -1 in eventSnapshots.
		sendEvent( currentPlaybackSnapshot(), -1, new f_2( 26 ) );
	}

	@Override
	public final void onPlayWhenReadyChanged( int reason, boolean playWhenReady )
	{
		sendEvent( currentPlaybackSnapshot(), 5, new NoOpEventInvoker( 5 ) );
	}

	@Override
	public final void onVolumeChanged( float volume )
	{
		sendEvent( snapshotForPlayingPeriod(), 22, new f_2( 24 ) );
	}

	@Override
	public final void onLoadCompleted( int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData loadData )
	{
		sendEvent( snapshotForWindowAndPeriod( windowIndex, mediaPeriodId ), 1001, new NoOpEventInvoker( 25 ) );
	}

	@Override
	public final void onAudioSessionIdChanged( int audioSessionId )
	{
		sendEvent( snapshotForPlayingPeriod(), 21, new NoOpEventInvoker( 29 ) );
	}

	@Override
	public final void onPositionDiscontinuity( int reason, PositionInfo oldPosition, PositionInfo newPosition )
	{
		// Reason 1 clears released before the period is recomputed; no other reason changes the
		// flag.
		if( reason == 1 )
		{
			this.released = false;
		}

		Player currentPlayer = this.player;
		currentPlayer.getClass();
		// Recomputed as in onTimelineChanged, but without refreshing the tracker's timelines,
		// because only the position changed.
		this.mediaPeriodQueueTracker.fourth = TintPeriodState.findCurrentPeriod( currentPlayer, (FrozenList) this.mediaPeriodQueueTracker.second, (MediaPeriodId) this.mediaPeriodQueueTracker.fifth, (Period) this.mediaPeriodQueueTracker.first );
		PlaybackSnapshot snapshot = currentPlaybackSnapshot();
		sendEvent( snapshot, 11, new DiscontinuityEvent( snapshot, reason, oldPosition, newPosition ) );
	}

	@Override
	public final void onPlaybackStateChanged( int playbackState )
	{
		sendEvent( currentPlaybackSnapshot(), 4, new NoOpEventInvoker( 10 ) );
	}

	@Override
	public final void onAudioAttributesChanged( AudioAttributes audioAttributes )
	{
		sendEvent( snapshotForPlayingPeriod(), 20, new f_2( 27 ) );
	}

	@Override
	public final void onPlaybackParametersChanged( ConfigSource playbackParameters )
	{
		sendEvent( currentPlaybackSnapshot(), 12, new NoOpEventInvoker( 17 ) );
	}

	@Override
	public final void onShuffleModeEnabledChanged( boolean shuffleModeEnabled )
	{
		sendEvent( currentPlaybackSnapshot(), 9, new NoOpEventInvoker( 15 ) );
	}

	@Override
	public final void onLoadCanceled( int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData loadData )
	{
		sendEvent( snapshotForWindowAndPeriod( windowIndex, mediaPeriodId ), 1002, new NoOpEventInvoker( 23 ) );
	}

	@Override
	public final void onSurfaceSizeChanged( int width, int height )
	{
		sendEvent( snapshotForPlayingPeriod(), 24, new NoOpEventInvoker( 16 ) );
	}
}
