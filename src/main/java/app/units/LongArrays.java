/*
 * Converts milliseconds to microseconds while passing the two sentinel times at the bottom of the
 * long range through intact; 5 becomes 5000.
 */
package app.units;

public final class LongArrays {
    private static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private LongArrays() {
    }

    /** The unset and end-of-source markers pass through unscaled. */
    public static long millisToMicros(long millis) {
        return millis == TIME_UNSET || millis == TIME_END_OF_SOURCE ? millis : millis * 1000;
    }
}
