package logging;

import purchasescore.LogPriority;

/** Builds a log tag: the prefix followed by the priority's name, e.g. "[Purchases] - DEBUG". */
public final class LogFormatter {
    private LogFormatter() {
    }

    public static String format(LogPriority priority, StringBuilder prefix) {
        // This appends to the caller's builder, so reusing one builder across calls piles up
        // names; pass a fresh prefix each time.
        return prefix.append(priority.name()).toString();
    }
}
