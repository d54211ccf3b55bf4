/*
 * Only forwards to logging.LogFormatter.format with the same priority and prefix builder.
 */
package formatting;

/** Log tag building under DispatchLambda's name. */
public final class LogFormatter {
    private LogFormatter() {
    }

    public static String formatPriority(purchasescore.LogPriority priority, StringBuilder prefix) {
        return logging.LogFormatter.format(priority, prefix);
    }
}
