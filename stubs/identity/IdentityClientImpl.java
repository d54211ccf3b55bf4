package identity;

/** Stand-in for the connected identity client; its service is an IdentityService. */
public final class IdentityClientImpl extends com.google.android.gms.common.internal.BaseGmsClient {
    private final IdentityService service;

    public IdentityClientImpl(IdentityService service) {
        this.service = service;
    }

    @Override
    public Object getService() {
        return service;
    }
}
