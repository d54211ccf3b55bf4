/*
 * Immutable track whose setup URI is fixed once in the constructor, from the session URI and the
 * media section's control.
 */
package rtsp;

import android.net.Uri;

/** A playable track of the session: its media section and the URI to set it up with. */
public final class RtspMediaTrack {
    public final RtspHeaders headers;
    public final MediaDescription description;
    public final Uri uri;

    /** uri is the session's; a section without a=control is set up at it. */
    public RtspMediaTrack(RtspHeaders headers, MediaDescription description, Uri uri) {
        this.headers = headers;
        this.description = description;
        this.uri = description.control == null ? uri : RtpInfoParser.resolve(uri, description.control);
    }
}
