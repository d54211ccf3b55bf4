// Stand-in for the Play-services get-credential controller: getCallback() is the app's callback.
package h0;

import a0.CredentialManagerCallback;

public final class GetCredentialController {
    private final CredentialManagerCallback callback;

    public GetCredentialController(CredentialManagerCallback callback) {
        this.callback = callback;
    }

    public CredentialManagerCallback getCallback() {
        return callback;
    }
}
