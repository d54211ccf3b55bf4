/*
 * Builds a log line only when get is called and prefixes it with the symbols of the level's
 * intent. The client text comes from its toString, and the backoff from retryDelayMs.
 */
package billing;

import purchases.LogLevel;

/** A billing log message built only when logged: kind 1 setup finished, kind 2 retrying. */
public final class LazyMessage {
    private final LogLevel level;
    private final BillingClientImpl client;
    private final int kind;

    public LazyMessage(LogLevel level, BillingClientImpl client, int kind) {
        this.level = level;
        this.client = client;
        this.kind = kind;
    }

    public Object get() {
        switch (kind) {
            case 1:
                // %s calls BillingClientImpl.toString, which gives BillingWrapper(...) around the
                // response cache.
                return Symbols.prefix(level) + String.format("Billing Service Setup finished for %s", client);
            case 2:
                return Symbols.prefix(level) + String.format("Retrying BillingClient connection after backoff of %s milliseconds.", client.retryDelayMs);
            default:
                // An unknown kind fails only when get runs, not at construction.
                throw new IllegalArgumentException("No billing message of kind " + kind);
        }
    }
}
