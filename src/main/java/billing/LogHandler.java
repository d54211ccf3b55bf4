/*
 * Implementers receive a tag and a message for verbose and for warning output.
 */
package billing;

/** The log handler as KeysetManager calls it; purchasescore.LogHandler extends it. */
public interface LogHandler {
    void verbose(String tag, String message);
    void warn(String tag, String message);
}
