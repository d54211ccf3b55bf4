/*
 * Checked credential failure raised when no credential is available; message only.
 */
package credentialerrors;

public final class NoCredentialException extends CredentialException {
    public NoCredentialException(String message) {
        super(message);
    }
}
