/*
 * Static helpers for media code: zlib inflation between ParsableByteArray buffers, int clamping,
 * and picking a looper for a new Handler.
 */
package d1;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** Media utilities. */
public final class MediaUtil {
    /** Device name used in media log lines; reading it also loads this class. */
    public static final String DEVICE_DEBUG_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.VERSION.SDK_INT;

    private MediaUtil() {
    }

    /**
     * Inflates input into output when input starts with a zlib header byte (0x78). Returns
     * false, leaving output unused, when the data is not compressed or does not inflate.
     */
    public static boolean maybeInflate(ParsableByteArray input, ParsableByteArray output, Inflater inflater) {
        // Needs at least one unread byte and the 0x78 header at the read position; the input's
        // read position is never moved, whatever the outcome.
        if (input.a() <= 0 || (input.a[input.b] & 0xFF) != 0x78) {
            return false;
        }
        // Starts at twice the compressed size: 100 unread bytes and a 50-byte output array give a
        // fresh 200-byte array, dropping its old contents.
        if (output.a.length < input.a()) {
            output.a = new byte[2 * input.a()];
        }
        inflater.setInput(input.a, input.b, input.a());
        try {
            int size = 0;
            while (true) {
                size += inflater.inflate(output.a, size, output.a.length - size);
                if (inflater.finished()) {
                    // On success output reads the inflated bytes from position 0 up to limit size.
                    output.K(output.a, size);
                    return true;
                }
                // Truncated input or a required preset dictionary cannot be completed here, so the
                // call gives up.
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                // A full array doubles through ensureCapacity, which keeps the bytes already
                // inflated.
                if (size == output.a.length) {
                    output.ensureCapacity(size * 2);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            // Reset on every exit so the same Inflater can serve the next call.
            inflater.reset();
        }
    }

    /** value limited to min..max. */
    public static int constrainValue(int value, int min, int max) {
        // Example: (15, 0, 10) gives 10; if min exceeds max, min wins.
        return Math.max(min, Math.min(value, max));
    }

    /** Handler on the calling thread's looper, or on the main looper when it has none. */
    public static Handler createHandlerForCurrentOrMainLooper(Handler.Callback callback) {
        // A thread without a looper falls back to the main looper, so the callback then runs on
        // the main thread.
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }
}
