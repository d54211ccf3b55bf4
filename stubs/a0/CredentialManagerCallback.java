// Stand-in for the credential manager's callback: onResult gets the response, onError the error.
package a0;

public interface CredentialManagerCallback {
    void onResult(Object result);

    void onError(Object error);
}
