package rtsp;

/** One SDP media section. */
public final class MediaDescription {
    public final RtpMapAttribute rtpMap;

    public MediaDescription(RtpMapAttribute rtpMap) {
        this.rtpMap = rtpMap;
    }
}
