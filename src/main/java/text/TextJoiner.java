/*
 * Concatenates in the order prefix, cause, middle, stackTrace, which differs from the parameter
 * order; a null cause prints as "null".
 */
package text;

/**
 * Joins the third string of a channel error reply: prefix, cause, middle label, stack trace.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(String prefix, String middle, String stackTrace, Throwable cause) {
        return prefix + cause + middle + stackTrace;
    }
}
