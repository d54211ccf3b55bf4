/*
 * Sink for SDK log lines by level; only error takes a throwable instead of a tag.
 */
package core;

/** Receives the SDK's log lines. */
public interface LogHandler {
    void debug(String tag, String message);

    void info(String tag, String message);

    void warn(String tag, String message);

    void error(String message, Throwable error);
}
