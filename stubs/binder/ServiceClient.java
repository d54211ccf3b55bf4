package binder;

/** Stand-in for a Play services client whose service proxy is already connected. */
public class ServiceClient extends com.google.android.gms.common.internal.BaseGmsClient {
    private final ServiceProxy service;

    public ServiceClient(ServiceProxy service) {
        this.service = service;
    }

    @Override
    public Object getService() {
        return service;
    }
}
