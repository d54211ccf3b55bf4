/*
 * Converts the configured purchases log level to core.LogSeverity by ordinal, so both enums must
 * list their constants in the same order.
 */
package logging;

/** The configured level as the core.LogSeverity PluginBridge compares with. */
public final class LogSettings {
    private LogSettings() {
    }

    public static core.LogSeverity level() {
        return core.LogSeverity.values()[purchases.LogConfig.level.ordinal()];
    }
}
