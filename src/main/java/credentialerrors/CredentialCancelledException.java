/*
 * Checked credential failure for cancellation; carries only a message, no cause.
 */
package credentialerrors;

public final class CredentialCancelledException extends CredentialException {
    public CredentialCancelledException(String message) {
        super(message);
    }
}
