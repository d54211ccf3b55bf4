/*
 * Unchecked, so callers need not declare decode and encode failures.
 */
package serialization;

/**
 * A document that does not decode to, or cannot be encoded from, the expected shape.
 */
public class ParseException extends RuntimeException {
    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
