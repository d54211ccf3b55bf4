/*
 * Thin helpers that build log text on a StringBuilder the caller passes in.
 */
package formatting;

/** Log tag building under PurchaseTask's name. */
public final class LogFormat {
    private LogFormat() {
    }

    public static String tagPrefix(purchasescore.LogPriority priority, StringBuilder prefix) {
        return logging.LogFormatter.format(priority, prefix);
    }

    // The first count args fill fmt; the text goes after the prefix already built.
    public static Object format(Object[] args, int count, String fmt, StringBuilder prefix) {
        // Example: args {a, b, c}, count 2, fmt %s-%s and prefix T: give T: a-b; a count above
        // args.length pads with nulls, and the caller's builder keeps the appended text.
        return prefix.append(String.format(fmt, java.util.Arrays.copyOf(args, count))).toString();
    }
}
