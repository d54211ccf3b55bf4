package credentials;

import android.os.Bundle;

/** Stand-in for a provider-defined credential, such as a Google ID token. */
public final class CustomCredential extends Credential {
    public CustomCredential(String type, Bundle data) {
        // No check on type here; the androidx CustomCredential rejects an empty type.
        super(type, data);
    }
}
