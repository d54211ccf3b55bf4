/*
 * Four logging entry points; error takes a message and a throwable instead of a tag.
 */
package logs;

/** The log handler as RemoteConfigTask calls it; purchasescore.LogHandler extends it. */
public interface LogHandler {
    void debug(String tag, String message);
    void info(String tag, String message);
    void warn(String tag, String message);
    void error(String message, Throwable error);
}
