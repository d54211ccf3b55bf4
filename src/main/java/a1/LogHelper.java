/*
 * Writes an Android log warning under the caller's tag and appends the number with no separator,
 * so the message must supply its own spacing.
 */
package a1;

import android.util.Log;

/** Log helper: warns with a message followed by a number. */
public final class LogHelper {
    private LogHelper() {
    }

    public static void warn(String message, int value, String tag) {
        Log.w(tag, message + value);
    }
}
