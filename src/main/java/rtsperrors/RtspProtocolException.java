/*
 * A checked IOException subtype built from either a message or a cause; RtspSession.fail passes
 * its message, or an empty one, on.
 */
package rtsperrors;

import java.io.IOException;

/** An RTSP session failure: an error status, a malformed reply or a rejected transport. */
public class RtspProtocolException extends IOException {
    public RtspProtocolException(String message) {
        super(message);
    }

    public RtspProtocolException(Throwable cause) {
        super(cause);
    }
}
