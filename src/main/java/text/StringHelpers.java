/*
 * Builds a log tag by handing severity and prefix to logging.LogFormatter.format and returning its
 * string.
 */
package text;

/** String helpers TaskRunner calls. */
public final class StringHelpers {
    private StringHelpers() {
    }

    /** The log tag: the prefix followed by the severity's name. */
    public static String appendNameOf(purchasescore.LogPriority severity, StringBuilder prefix) {
        return logging.LogFormatter.format(severity, prefix);
    }
}
