/*
 * Defers building a failure message: text() picks a description by kind and appends the error's
 * message.
 */
package tasks;

/** Builds the log line for a failed advertising-id lookup only when text() is called. */
public final class LogThrowableProvider {
    public final logging.LogLevel level;
    public final int kind;
    public final Throwable error;

    public LogThrowableProvider(logging.LogLevel level, int kind, Throwable error) {
        this.level = level;
        this.kind = kind;
        this.error = error;
    }

    public Object text() {
        String what;
        // Kinds 0 to 2 each choose their own text; any other value gets the NullPointerException
        // text.
        switch (kind) {
            case 0:
                what = "Google Play services are not available when getting the advertising identifier";
                break;
            case 1:
                what = "TimeoutException when getting the advertising identifier";
                break;
            case 2:
                what = "IOException when getting the advertising identifier";
                break;
            default:
                what = "NullPointerException when getting the advertising identifier";
                break;
        }
        // Example: kind 2 with message "reset" gives "IOException when getting the advertising
        // identifier: reset"; a null message prints as "null".
        return what + ": " + error.getMessage();
    }
}
