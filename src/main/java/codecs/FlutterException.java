/*
 * Unchecked, so it propagates without throws clauses; the message goes to RuntimeException, and
 * code and details are exposed as final fields.
 */
package codecs;

/**
 * An error envelope as the calling side sees it: code, message and details.
 */
public final class FlutterException extends RuntimeException {
    public final String code;
    public final Object details;

    public FlutterException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
