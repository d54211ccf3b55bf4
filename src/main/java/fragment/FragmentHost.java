/*
 * Holds the one SignInHubActivity reference the fragment managers reach through; it is final.
 */
package fragment;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

/** The activity that hosts the fragments. */
public final class FragmentHost {
    public final SignInHubActivity activity;

    public FragmentHost(SignInHubActivity activity) {
        this.activity = activity;
    }
}
