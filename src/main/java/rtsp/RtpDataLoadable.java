/*
 * Immutable pairing of a track index with the track whose RTP data it loads.
 */
package rtsp;

/** Loads the RTP data of one track. */
public final class RtpDataLoadable {
    public final int trackId;
    public final RtspMediaTrack track;

    public RtpDataLoadable(int trackId, RtspMediaTrack track) {
        this.trackId = trackId;
        this.track = track;
    }
}
