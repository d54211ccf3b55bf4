// Stand-in for the Play-services get-credential controller: c() is the app's callback.
package h0;

import a0.CredentialManagerCallback;

public final class c_2 {
    private final CredentialManagerCallback callback;

    public c_2(CredentialManagerCallback callback) {
        this.callback = callback;
    }

    public CredentialManagerCallback c() {
        return callback;
    }
}
