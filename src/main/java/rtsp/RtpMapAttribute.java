/*
 * Immutable holder of a media section's rtpmap encoding string.
 */
package rtsp;

/** The SDP rtpmap attribute of a media section: payload encoding. */
public final class RtpMapAttribute {
    public final String encoding;

    public RtpMapAttribute(String encoding) {
        this.encoding = encoding;
    }
}
