/*
 * Checked base type for credential failures; each subclass only passes its message up.
 */
package credentialerrors;

/** A failed credential request. */
public abstract class CredentialException extends Exception {
    protected CredentialException(String message) {
        super(message);
    }
}
