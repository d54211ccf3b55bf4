/*
 * Builds the attribute-errors log line only when asked, joining in the list's toString, for
 * example "[a, b]".
 */
package logs;

import java.util.List;

import purchases.LogLevel;

/**
 * The attribute errors the backend reported, as one log line.
 */
public final class LogMessage {
    public final LogLevel level;
    private final List errors;

    public LogMessage(LogLevel level, int kind, List errors) {
        this.level = level;
        this.errors = errors;
    }

    public Object getMessage() {
        return "There were some subscriber attributes errors: " + errors;
    }
}
