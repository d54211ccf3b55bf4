/*
 * Provides the shared log handler, a DefaultLogHandler, and the INFO threshold as static final
 * fields, with minLevel being the same object as level. The protected constructor lets subclasses
 * inherit both fields without instances being made.
 */
package purchases;

import logging.DefaultLogHandler;
import purchasescore.LogHandler;
import purchasescore.LogPriority;

/**
 * The SDK's one log handler and minimum level. Nothing in the app changes them, so they are
 * fixed; the classes that read them under other names (LogSettings, PurchasesLogger, b8.LogConfig,
 * logging.LogConfig, ...) extend this class or copy these two values.
 */
public class LogConfig {
    public static final LogHandler handler = new DefaultLogHandler();

    /** Lines below this priority are not logged; errors always are. */
    public static final LogPriority level = LogPriority.INFO;

    public static final LogPriority minLevel = level;

    protected LogConfig() {
    }
}
