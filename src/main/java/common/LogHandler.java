/*
 * Five log calls by severity: four take a tag and a message, while error takes a message and a
 * Throwable instead of a tag.
 */
package common;

/** The log handler as DispatchLambda calls it; purchasescore.LogHandler extends it. */
public interface LogHandler {
    void verbose(String tag, String message);

    void debug(String tag, String message);
    void info(String tag, String message);
    void warn(String tag, String message);
    void error(String message, Throwable error);
}
