/*
 * Immutable media section. RtspMediaTrack resolves control against the session URI, or uses the
 * session URI when control is null.
 */
package rtsp;

/** One SDP media section. */
public final class MediaDescription {
    public final RtpMapAttribute rtpMap;
    /** Its a=control: the track's URI, absolute or relative to the session URI; null if none. */
    public final String control;

    public MediaDescription(RtpMapAttribute rtpMap, String control) {
        this.rtpMap = rtpMap;
        this.control = control;
    }
}
