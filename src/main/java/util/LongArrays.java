/*
 * Time conversion helpers and markers for unset and end-of-source times, plus device info captured
 * once at class load.
 */
package util;

import android.os.Build;

import arrays.LongList;

/** Time unit helpers of the media player. */
public final class LongArrays {
    /** Marks an unknown time. */
    public static final long TIME_UNSET = -9223372036854775807L;
    public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;

    public static final String DEVICE_DEBUG_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private LongArrays() {
    }

    /** Microseconds to milliseconds; the unset and end-of-source markers pass unchanged. */
    public static long usToMs(long timeUs) {
        // Integer division truncates toward zero: 1999 gives 1, and -1500 gives -1.
        return timeUs == TIME_UNSET || timeUs == TIME_END_OF_SOURCE ? timeUs : timeUs / 1000;
    }

    /** Duration of sampleCount samples at sampleRate, in microseconds. */
    public static long sampleCountToDurationUs(long sampleCount, int sampleRate) {
        // sampleRate must be nonzero; for example, 44100 samples at 44100 give 1000000.
        return sampleCount * 1_000_000L / sampleRate;
    }

    /**
     * Index of the last value at or below the given one in an ascending list; 0 when every value
     * is above it, so the index stays in bounds.
     */
    public static int binarySearchFloor(LongList list, long value) {
        int low = 0;
        int high = list.size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            // Equal values move low to the right, so duplicates return the last one: [10, 20, 20,
            // 30] searched for 20 gives 2.
            if (list.get(mid) <= value) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        // Example: [10, 20, 30] searched for 25 ends with high at 1; searched for 5, high ends at
        // -1, so 0 is returned; an empty list also gives 0.
        return Math.max(high, 0);
    }
}
