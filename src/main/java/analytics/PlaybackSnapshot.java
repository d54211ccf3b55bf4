/*
 * Immutable record of one analytics event, built by AnalyticsCollector.createSnapshot. It holds
 * the event's elapsed time, its timeline, window, period and position, then the player's current
 * timeline, window and period, the total buffered duration and the content position. equals
 * compares all ten fields, and hashCode hashes the same ten, so equal snapshots hash equally.
 */
package analytics;

import app.bridge.Timeline;

import java.util.Objects;

import source.MediaPeriodId;

public final class PlaybackSnapshot
{
	/**
	 * Taken from SystemClock.elapsedRealtime, not wall-clock time.
	 */
	public final long eventTimeMs;
	public final Timeline timeline;
	public final int windowIndex;
	/**
	 * Null when the event's timeline is empty or no period was resolved.
	 */
	public final MediaPeriodId mediaPeriodId;
	/**
	 * For an ad that is not the one playing, this is 0 rather than the player's position.
	 */
	public final long eventPositionMs;
	public final Timeline currentTimeline;
	public final int currentWindowIndex;
	/**
	 * The tracker's fourth period at snapshot time, which may be null.
	 */
	public final MediaPeriodId currentPeriodId;
	/**
	 * Converted from the player's microsecond value.
	 */
	public final long totalBufferedDurationMs;
	public final long contentPositionMs;

	public PlaybackSnapshot( long eventTimeMs, Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId, long eventPositionMs, Timeline currentTimeline, int currentWindowIndex, MediaPeriodId currentPeriodId, long totalBufferedDurationMs, long contentPositionMs )
	{
		this.eventTimeMs = eventTimeMs;
		this.timeline = timeline;
		this.windowIndex = windowIndex;
		this.mediaPeriodId = mediaPeriodId;
		this.eventPositionMs = eventPositionMs;
		this.currentTimeline = currentTimeline;
		this.currentWindowIndex = currentWindowIndex;
		this.currentPeriodId = currentPeriodId;
		this.totalBufferedDurationMs = totalBufferedDurationMs;
		this.contentPositionMs = contentPositionMs;
	}

	@Override
	public final boolean equals( Object other )
	{
		boolean flag = true;
		if( this != other )
		{
			if( other == null || PlaybackSnapshot.class != other.getClass() )
			{
				return false;
			}

			PlaybackSnapshot snapshot = (PlaybackSnapshot) other;
			// timeline is dereferenced directly. createSnapshot always supplies one,
			// having called isEmpty() on it first. The period ids and currentTimeline may be null.
			if( this.eventTimeMs != snapshot.eventTimeMs || this.windowIndex != snapshot.windowIndex || this.eventPositionMs != snapshot.eventPositionMs || this.currentWindowIndex != snapshot.currentWindowIndex || this.totalBufferedDurationMs != snapshot.totalBufferedDurationMs || this.contentPositionMs != snapshot.contentPositionMs || !this.timeline.equals( snapshot.timeline ) || !Objects.equals( this.mediaPeriodId, snapshot.mediaPeriodId ) || !Objects.equals( this.currentTimeline, snapshot.currentTimeline ) || !Objects.equals( this.currentPeriodId, snapshot.currentPeriodId ) )
			{
				return false;
			}
		}

		return flag;
	}

	@Override
	public final int hashCode()
	{
		return Objects.hash( new Object[] { this.eventTimeMs, this.timeline, this.windowIndex, this.mediaPeriodId, this.eventPositionMs, this.currentTimeline, this.currentWindowIndex, this.currentPeriodId, this.totalBufferedDurationMs, this.contentPositionMs } );
	}
}
