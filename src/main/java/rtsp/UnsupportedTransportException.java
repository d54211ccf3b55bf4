/*
 * An RtspProtocolException with only a message, so RtspSession.fail treats it like any other
 * session error.
 */
package rtsp;

import rtsperrors.RtspProtocolException;

/** The server refused the requested (UDP) transport of a SETUP, answering 461. */
public final class UnsupportedTransportException extends RtspProtocolException {
    public UnsupportedTransportException(String message) {
        super(message);
    }
}
