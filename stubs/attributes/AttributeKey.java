package attributes;

import android.net.Uri;

/**
 * Stand-in for the purchases backend's attributes endpoint of one user.
 */
public final class AttributeKey {
    public final String appUserId;

    public AttributeKey(String appUserId) {
        this.appUserId = appUserId;
    }

    /** The user's path segment. */
    @Override
    public String toString() {
        return Uri.encode(appUserId);
    }
}
