/*
 * Reads purchases.LogConfig.handler on each call, so later replacements of the handler show up at
 * once.
 */
package logging;

/** The current log handler, as PluginBridge reads it. */
public final class Loggers {
    private Loggers() {
    }

    public static core.LogHandler current() {
        return purchases.LogConfig.handler;
    }
}
