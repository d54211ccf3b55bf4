/*
 * Builds its message lazily in get(), so the string is built only when the line is logged; an
 * unknown kind is accepted at construction but throws IllegalArgumentException from get().
 */
package deferred;

import billing.Symbols;
import purchases.LogLevel;

/** A fixed log message built only when logged (kind 5: a reconnect is already scheduled). */
public final class DeferredMessage {
    private final LogLevel level;
    private final int kind;

    public DeferredMessage(LogLevel level, int kind) {
        this.level = level;
        this.kind = kind;
    }

    public Object get() {
        if (kind != 5) {
            throw new IllegalArgumentException("No message of kind " + kind);
        }
        return Symbols.prefix(level) + "BillingClient connection retry already scheduled. Ignoring this request.";
    }
}
