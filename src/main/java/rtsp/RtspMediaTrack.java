package rtsp;

import android.net.Uri;

/** A playable track of the session: its media section and the URI to set it up with. */
public final class RtspMediaTrack {
    public final RtspHeaders headers;
    public final MediaDescription description;
    public final Uri uri;

    public RtspMediaTrack(RtspHeaders headers, MediaDescription description, Uri uri) {
        this.headers = headers;
        this.description = description;
        this.uri = uri;
    }
}
