package mediautil;

/** Media time helpers. */
public final class LongArrays {
    public static final String charset = "UTF-8";

    private LongArrays() {
    }

    /** Milliseconds to microseconds; TIME_UNSET stays unset. */
    public static long formatRange(long timeMs) {
        return timeMs == -9223372036854775807L ? timeMs : timeMs * 1000;
    }
}
