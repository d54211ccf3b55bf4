/*
 * Checked credential failure for provider configuration problems; carries a message only.
 */
package credentialerrors;

public final class ProviderConfigurationException extends CredentialException {
    public ProviderConfigurationException(String message) {
        super(message);
    }
}
