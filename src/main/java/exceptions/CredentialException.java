/*
 * Abstract, so only subclasses are thrown; the message goes to the superclass and is also kept in
 * errorMessage, next to the type string.
 */
package exceptions;

/**
 * A failed credential request: the error message and the error type string.
 */
public abstract class CredentialException extends credentialerrors.CredentialException {
    public final String type;
    public final String errorMessage;

    public CredentialException(String errorMessage, String type) {
        super(errorMessage);
        this.errorMessage = errorMessage;
        this.type = type;
    }
}
