/*
 * Holds a level and a kind and builds the text only when invoke is called.
 */
package shared;

import purchases.LogLevel;

/**
 * A fixed log message built only when logged. Kinds 7, 8 and 9 are the exits of the
 * can-make-payments check reached after it had already answered.
 */
public final class MessageFactory {
    private final LogLevel level;
    private final int kind;

    public MessageFactory(LogLevel level, int kind) {
        this.level = level;
        this.kind = kind;
    }

    public Object invoke() {
        // Any kind outside 7 to 9 throws; all three share one text after the level's prefix.
        if (kind < 7 || kind > 9) {
            throw new IllegalArgumentException("No message of kind " + kind);
        }
        return billing.Symbols.prefix(level) + "Can make payments was already answered; ignoring this result.";
    }
}
