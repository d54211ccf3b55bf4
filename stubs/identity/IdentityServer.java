package identity;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Stand-in for Play services' identity service: reads the callback binder of each call, records
 * the call's code, and answers with status 0 (done) or the status set for the test.
 */
public final class IdentityServer extends Binder {
    public int lastCode;
    public int status;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(IdentityService.DESCRIPTOR);
        IBinder callback = data.readStrongBinder();
        lastCode = code;
        ((StatusCallback) callback).onStatus(status);
        return true;
    }
}
