package credentials;

import android.os.Bundle;

/** Stand-in for the credential manager's credential: its type string and data bundle. */
public class Credential {
    public final Object type;
    public final Object data;

    public Credential(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + type + ")";
    }
}
