// Stand-in for the Play-services credential controller of sign-in requests: d() is the app's callback.
package j0;

import a0.CredentialManagerCallback;

public final class b_2 {
    private final CredentialManagerCallback callback;

    public b_2(CredentialManagerCallback callback) {
        this.callback = callback;
    }

    public CredentialManagerCallback d() {
        return callback;
    }
}
