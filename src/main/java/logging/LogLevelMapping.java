/*
 * Exposes a switch table sized to LogLevel's constant count, so indexing it by any LogLevel
 * ordinal stays in range.
 */
package logging;

/** The log switch table for logging.LogLevel; see purchases.LogLevelMapping. */
public class LogLevelMapping {
    public static final int[] $SwitchMap$logging$LogLevel = purchases.LogLevelMapping.table(LogLevel.values().length);

    LogLevelMapping() {
    }
}
