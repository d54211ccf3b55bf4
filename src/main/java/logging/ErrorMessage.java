/*
 * Builds a failure log text only when invoke is called; only kind 1 has a text, which starts with
 * the level's prefix.
 */
package logging;

import purchases.LogLevel;

/** A log message about a failure, built only when logged (kind 1: the can-make-payments check). */
public final class ErrorMessage {
    private final LogLevel level;
    private final Throwable error;
    private final int kind;

    public ErrorMessage(LogLevel level, Throwable error, int kind) {
        this.level = level;
        this.error = error;
        this.kind = kind;
    }

    public Object invoke() {
        if (kind != 1) {
            // Any other kind fails at once rather than logging an empty line.
            throw new IllegalArgumentException("No error message of kind " + kind);
        }
        // A null exception message shows as "null" in the text.
        return billing.Symbols.prefix(level) + "Error checking if device can make payments: " + error.getMessage();
    }
}
