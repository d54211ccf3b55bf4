/*
 * Builds a log tag by appending the severity's name into the caller's builder, which is changed in
 * place.
 */
package text;

public final class LogText {
    private LogText() {
    }

    /** The log tag: the given prefix followed by the severity's name. */
    public static String prefixed(core.LogSeverity severity, StringBuilder prefix) {
        return prefix.append(severity.name()).toString();
    }
}
