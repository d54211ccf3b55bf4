/*
 * Checked credential failure for interruption; holds just a message, with no cause.
 */
package credentialerrors;

public final class CredentialInterruptedException extends CredentialException {
    public CredentialInterruptedException(String message) {
        super(message);
    }
}
