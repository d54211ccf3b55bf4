/*
 * An unchecked exception that only wraps the cause passed to its constructor.
 */
package parsing;

/** A Google ID token credential whose data could not be read. */
public final class CredentialParsingException extends RuntimeException {
    public CredentialParsingException(Exception cause) {
        super(cause);
    }
}
