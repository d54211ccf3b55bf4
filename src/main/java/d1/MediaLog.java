/*
 * Static-only wrapper sending warnings to android.util.Log.w, with or without a throwable; not
 * instantiable.
 */
package d1;

import android.util.Log;

/** Warning log of the media code. */
public final class MediaLog {
    private MediaLog() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void w(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
