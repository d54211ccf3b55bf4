/*
 * Gives each RtspPeriod a TimelineState, created along with the holder.
 */
package rtsp;

/** Holds the timeline of the media source. */
public final class SessionInfoHolder {
    public final Object timeline = new TimelineState();
}
