package com.google.android.gms.internal.play_billing;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Stand-in for the Play services binder proxy base: the remote binder and its descriptor. */
public class e_2 {
    public final IBinder b;
    public final String c;

    public e_2(IBinder remote, String descriptor) {
        this.b = remote;
        this.c = descriptor;
    }

    /** A parcel that starts with the interface token. */
    public Parcel i() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(c);
        return parcel;
    }

    /** Sends the parcel one-way as the given call code and recycles it. */
    public void j(Parcel data, int code) {
        try {
            b.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
