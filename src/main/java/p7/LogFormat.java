/*
 * A thin static bridge that delegates tag formatting to logging.LogFormatter.format.
 */
package p7;

/** Log tag building under the Kotlin caches' name. */
public final class LogFormat {
    private LogFormat() {
    }

    public static String tag(purchasescore.LogPriority priority, StringBuilder prefix) {
        return logging.LogFormatter.format(priority, prefix);
    }
}
