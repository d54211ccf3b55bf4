/*
 * Each constant keeps its symbols as a fixed list. a() returns that same list, and Symbols.prefix
 * joins it with no separator.
 */
package b8;

import java.util.Arrays;
import java.util.List;

/**
 * The log intent with the symbols a message starts with (LogMessageProvider joins a()). Same
 * constants, in the same order, as purchases.LogLevel.
 */
public enum LogIntent {
    DEBUG("ℹ️"), GOOGLE_ERROR("🤖", "‼️"), GOOGLE_WARNING("🤖"), INFO("ℹ️"), PURCHASE("💰"),
    RC_ERROR("😿", "‼️"), RC_PURCHASE_SUCCESS("😻", "💰"), RC_SUCCESS("😻"), USER("👤"), WARNING("⚠️"),
    AMAZON_WARNING("📦"), AMAZON_ERROR("📦", "‼️"), VERIFICATION_WARNING("🔐", "⚠️"), VERIFICATION_ERROR("🔐", "‼️");

    private final List<String> symbols;

    LogIntent(String... symbols) {
        // Arrays.asList wraps the varargs array, so the list has a fixed size and add or remove
        // throws.
        this.symbols = Arrays.asList(symbols);
    }

    public List<String> a() {
        return symbols;
    }
}
