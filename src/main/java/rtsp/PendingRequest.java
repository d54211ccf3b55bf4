/*
 * Immutable snapshot of a sent request. Its RtspHeaders holds immutable copies of the value lists,
 * so later changes to the builder do not alter it.
 */
package rtsp;

import android.net.Uri;

/** An RTSP request that was sent and waits for the reply with its CSeq. */
public final class PendingRequest {
    public final Uri uri;
    public final int method;
    public final RtspHeaders headers;
    public final String body;

    public PendingRequest(Uri uri, int method, RtspHeaders headers, String body) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
