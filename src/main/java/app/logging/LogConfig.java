/*
 * Exposes purchases.LogConfig.level, captured once when this class initializes.
 */
package app.logging;

/** The configured log level under UiConfigRepository's name. */
public final class LogConfig {
    public static final purchasescore.LogPriority logLevel = purchases.LogConfig.level;

    private LogConfig() {
    }
}
