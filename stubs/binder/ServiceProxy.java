package binder;

import android.os.IBinder;

/** Stand-in for a Play services service proxy over a binder. */
public class ServiceProxy extends com.google.android.gms.internal.play_billing.e_2 {
    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
