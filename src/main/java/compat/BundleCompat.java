/*
 * Reads the profile picture Uri from a credential Bundle by key, asking for the Uri type; this
 * two-argument getParcelable exists only from API 33.
 */
package compat;

import android.net.Uri;
import android.os.Bundle;

/** The typed Bundle lookup of API 33 for the profile picture URI. */
public final class BundleCompat {
    private BundleCompat() {
    }

    public static Object getProfilePictureUri(Bundle data) {
        return data.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
    }
}
