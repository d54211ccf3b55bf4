/*
 * Holds an error code, message and details as three unchanging public fields describing a failed
 * sign-in.
 */
package signin;

/** A failed sign-in as the Dart side gets it. */
public final class ErrorResult {
    public final ErrorCode code;
    public final String message;
    public final Object details;

    public ErrorResult(ErrorCode code, String message, Object details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
