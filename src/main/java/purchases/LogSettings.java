/*
 * Adds nothing to LogConfig; the private constructor blocks instances.
 */
package purchases;

/** The log level as some callers name it: LogSettings.level is LogConfig.level. */
public final class LogSettings extends LogConfig {
    private LogSettings() {
    }
}
