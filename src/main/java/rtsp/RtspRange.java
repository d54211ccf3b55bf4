/*
 * Turns the Range value of a PLAY reply into start and end milliseconds. It parses the value with
 * SessionTiming and rewraps any ParserException as an RtspParseException.
 */
package rtsp;

import parsing.RtspParseException;
import support.ParserException;

/** The npt Range of a PLAY reply, in milliseconds (the session timing of the SDP). */
public final class RtspRange {
    /**
     * Start 0 and end SessionTiming.TIME_UNSET, an open range.
     */
    public static final RtspRange DEFAULT = new RtspRange(SessionTiming.DEFAULT);

    public final long start;
    public final long end;

    private RtspRange(SessionTiming timing) {
        this.start = timing.startTimeMs;
        this.end = timing.stopTimeMs;
    }

    public static RtspRange parse(String range) throws RtspParseException {
        try {
            return new RtspRange(SessionTiming.parse(range));
        } catch (ParserException e) {
            throw RtspParseException.create(e.getMessage(), e);
        }
    }
}
