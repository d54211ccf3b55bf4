/*
 * Converts media times between milliseconds and microseconds, and builds Handlers bound to a
 * usable looper.
 */
package media;

import android.os.Handler;
import android.os.Looper;

/** Time unit helpers; the unset time (Long.MIN_VALUE + 1) passes through unchanged. */
public final class LongArrays {
    private static final long TIME_UNSET = -9223372036854775807L;

    private LongArrays() {
    }

    /** Milliseconds to microseconds. */
    public static long scaleDuration(long ms) {
        // Example: 1500 ms gives 1500000 µs; Long.MIN_VALUE also passes through unchanged.
        return ms == TIME_UNSET || ms == Long.MIN_VALUE ? ms : ms * 1000;
    }

    /** Microseconds to milliseconds. */
    public static long scalePosition(long us) {
        // Integer division truncates toward zero, so 1999 µs gives 1 ms.
        return us == TIME_UNSET || us == Long.MIN_VALUE ? us : us / 1000;
    }

    /** A handler on the current thread's looper, or the main looper. */
    public static Handler createHandler(Handler.Callback callback) {
        // Looper.myLooper() is null on a thread without a looper, hence the fallback to the main
        // looper.
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }
}
