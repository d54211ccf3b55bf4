/*
 * The level's name must match a LogIntent constant, or valueOf throws IllegalArgumentException.
 */
package billing;

import purchases.LogLevel;

/** A message starts with its intent's symbols and a space. */
public final class Symbols {
    private Symbols() {
    }

    public static String prefix(LogLevel level) {
        return String.join("", b8.LogIntent.valueOf(level.name()).a()) + " ";
    }
}
