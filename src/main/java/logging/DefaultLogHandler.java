/*
 * Sends each log level to the matching android.util.Log call and chooses the tag and text per
 * call. Error lines always use a fixed error tag with the message and throwable.
 */
package logging;

import android.util.Log;

import purchasescore.LogHandler;

/** Writes the SDK's log lines to logcat. */
public final class DefaultLogHandler implements LogHandler {
    @Override
    public void verbose(String tag, String message) {
        Log.v(tag(tag, message, "VERBOSE"), text(tag, message));
    }

    @Override
    public void debug(String tag, String message) {
        Log.d(tag(tag, message, "DEBUG"), text(tag, message));
    }

    @Override
    public void info(String tag, String message) {
        Log.i(tag(tag, message, "INFO"), text(tag, message));
    }

    @Override
    public void warn(String tag, String message) {
        Log.w(tag(tag, message, "WARN"), text(tag, message));
    }

    @Override
    public void error(String message, Throwable error) {
        // A null message is logged as the text "null".
        Log.e("[Purchases] - ERROR", String.valueOf(message), error);
    }

    // Some callers pass the message alone, as warn(message, null): the text then goes under the
    // priority's own tag.
    private static String tag(String tag, String message, String priority) {
        // For example, warn("Disk full", null) logs "Disk full" under the "[Purchases] - WARN"
        // tag.
        return message == null ? "[Purchases] - " + priority : tag;
    }

    private static String text(String tag, String message) {
        return message == null ? String.valueOf(tag) : message;
    }
}
