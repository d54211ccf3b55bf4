/*
 * A ParserException subclass whose private constructor leaves the static create method as the only
 * way to build one; message and cause go straight to the superclass.
 */
package parsing;

import support.ParserException;

/** A malformed RTSP message part (header, SDP, range, RTP-Info). */
public final class RtspParseException extends ParserException {
    private RtspParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public static RtspParseException create(String message, Throwable cause) {
        return new RtspParseException(message, cause);
    }
}
