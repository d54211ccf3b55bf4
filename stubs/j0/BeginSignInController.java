// Stand-in for the Play-services credential controller of sign-in requests: getCallback() is the app's callback.
package j0;

import a0.CredentialManagerCallback;

public final class BeginSignInController {
    private final CredentialManagerCallback callback;

    public BeginSignInController(CredentialManagerCallback callback) {
        this.callback = callback;
    }

    public CredentialManagerCallback getCallback() {
        return callback;
    }
}
