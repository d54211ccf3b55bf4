/*
 * Checked credential failure for an unsupported credential type; message, no cause.
 */
package credentialerrors;

public final class UnsupportedCredentialException extends CredentialException {
    public UnsupportedCredentialException(String message) {
        super(message);
    }
}
