// Stand-in for the credential manager's clear-credential-state callback.
package credentials;

public interface CredentialStateCallback {
    void onResult(Object result);
}
