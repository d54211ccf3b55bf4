/*
 * Builds the billing client error log text lazily from a log level and a billing response.
 */
package messages;

import billing.Symbols;
import billingapi.ProductResponse;
import errorformat.ErrorFormatter;
import purchases.LogLevel;

/** A log message about a billing result, built only when logged (kinds 6 and 7: a client error). */
public final class CallbackMessage {
    private final LogLevel level;
    private final ProductResponse response;
    private final int kind;

    public CallbackMessage(LogLevel level, ProductResponse response, int kind) {
        this.level = level;
        this.response = response;
        this.kind = kind;
    }

    public Object get() {
        // Only kinds 6 and 7 have a text; any other kind throws here, when the message is logged,
        // not at construction.
        if (kind != 6 && kind != 7) {
            throw new IllegalArgumentException("No billing result message of kind " + kind);
        }
        return Symbols.prefix(level) + "Billing client error: " + ErrorFormatter.describe(response);
    }
}
