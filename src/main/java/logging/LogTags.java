/*
 * Delegates to LogFormatter.format, so it appends to the caller's prefix builder and returns its
 * text.
 */
package logging;

import purchasescore.LogPriority;

/** The log tag under KeysetManager's name. */
public final class LogTags {
    private LogTags() {
    }

    public static String tagFor(LogPriority priority, StringBuilder prefix) {
        return LogFormatter.format(priority, prefix);
    }
}
