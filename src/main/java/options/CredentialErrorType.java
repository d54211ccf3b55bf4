/*
 * Holds one WebAuthn error type string, kept exactly as given.
 */
package options;

/**
 * A WebAuthn DOM error, named by its type string (e.g. androidx.credentials.TYPE_ABORT_ERROR).
 */
public class CredentialErrorType {
    public final String type;

    public CredentialErrorType(String type) {
        this.type = type;
    }
}
