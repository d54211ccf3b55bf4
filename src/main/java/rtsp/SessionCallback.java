/*
 * Receives session errors and the play start for one RtspPeriod. onError records an IOException as
 * the period's playbackException, and error (the RtspLogger call) records one as its
 * preparationError. onPlay stores the start time and the per-track timings list as given. The
 * owner must be an RtspPeriod, because both error paths cast it.
 */
package rtsp;

import java.io.IOException;

/** The session's listener; owner is the RtspPeriod whose playback (or preparation) an error fails. */
public class SessionCallback implements rtsplog.RtspLogger {
    public final Object owner;

    public SessionCallback(Object owner) {
        this.owner = owner;
    }

    public void onError(String message, Throwable cause) {
        ((RtspPeriod) owner).playbackException = new IOException(message, cause);
    }

    /** The timeline request failed: the period cannot finish preparing. */
    @Override
    public void error(String message, Throwable cause) {
        ((RtspPeriod) owner).preparationError = new IOException(message, cause);
    }

    /**
     * Holds the same value as SessionTiming.TIME_UNSET until onPlay runs.
     */
    public long playStartUs = -9223372036854775807L;
    public java.util.List trackTimings;

    /** Playback started at startUs; timings hold each track's first RTP seq and time. */
    public void onPlay(long startUs, java.util.List timings) {
        playStartUs = startUs;
        trackTimings = timings;
    }
}
