/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package verification;

/** A signature whose decoded length is not the expected one. */
public final class InvalidSignatureSizeException extends RuntimeException {
    public InvalidSignatureSizeException(String message) {
        super(message);
    }
}
