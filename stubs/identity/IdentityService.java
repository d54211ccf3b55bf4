package identity;

import android.os.IBinder;

/** Stand-in for the identity service proxy. */
public final class IdentityService extends com.google.android.gms.internal.play_billing.e_2 {
    public static final String DESCRIPTOR = "com.google.android.gms.auth.api.identity.internal.IAuthorizationService";

    public IdentityService(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
