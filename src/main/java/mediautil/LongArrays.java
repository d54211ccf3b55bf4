/*
 * Converts milliseconds to microseconds, passing the unset time through, and names the UTF-8
 * charset.
 */
package mediautil;

/** Media time helpers. */
public final class LongArrays {
    public static final String charset = "UTF-8";

    private LongArrays() {
    }

    /** Milliseconds to microseconds; TIME_UNSET stays unset. */
    public static long msToUs(long timeMs) {
        // Example: 250 ms gives 250000 µs.
        return timeMs == util.LongArrays.TIME_UNSET ? timeMs : timeMs * 1000;
    }
}
