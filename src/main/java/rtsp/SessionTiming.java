/*
 * Parses an npt range such as npt=10.5-20 into 10500 and 20000 ms. Every failure, including a stop
 * before the start, becomes a ParserException.
 */
package rtsp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import support.ParserException;

/** The SDP range "npt=start-[stop]" in milliseconds; no stop (TIME_UNSET) means a live session. */
public final class SessionTiming {
    public static final long TIME_UNSET = -9223372036854775807L;
    public static final SessionTiming DEFAULT = new SessionTiming(0, TIME_UNSET);
    /**
     * Start is a decimal or now and the stop is optional; either = or : may follow npt, and one
     * space is allowed on each side of the dash.
     */
    private static final Pattern RANGE = Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

    public final long startTimeMs;
    public final long stopTimeMs;

    private SessionTiming(long startTimeMs, long stopTimeMs) {
        this.startTimeMs = startTimeMs;
        this.stopTimeMs = stopTimeMs;
    }

    public static SessionTiming parse(String range) throws ParserException {
        Matcher matcher = RANGE.matcher(range);
        if (!matcher.matches()) {
            throw new ParserException("Invalid range: " + range, null);
        }
        try {
            String start = matcher.group(1);
            // now counts as 0 ms; seconds are parsed as a float, multiplied by 1000 and truncated
            // to whole milliseconds.
            long startMs = start.equals("now") ? 0 : (long) (Float.parseFloat(start) * 1000);
            String stop = matcher.group(2);
            // Stays TIME_UNSET for an open range such as npt=0-.
            long stopMs = TIME_UNSET;
            if (stop != null) {
                stopMs = (long) (Float.parseFloat(stop) * 1000);
                if (stopMs < startMs) {
                    throw new ParserException("Invalid range: " + range, null);
                }
            }
            return new SessionTiming(startMs, stopMs);
        } catch (NumberFormatException e) {
            throw new ParserException("Invalid range: " + range, e);
        }
    }
}
