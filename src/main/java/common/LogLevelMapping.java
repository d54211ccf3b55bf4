/*
 * Builds the table once at class load, with one slot per LogLevel constant.
 */
package common;

/** The log switch table for common.LogLevel; see purchases.LogLevelMapping. */
public final class LogLevelMapping {
    public static final int[] logLevelSwitchMap = purchases.LogLevelMapping.table(LogLevel.values().length);

    private LogLevelMapping() {
    }
}
