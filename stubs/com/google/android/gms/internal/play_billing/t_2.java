package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.Parcel;

/** Stand-in for the Play billing service request: a bundle of call arguments. */
public class t_2 extends services.RequestParcel {
    public final Bundle args;

    public t_2(Bundle args) {
        this.args = args;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(args);
    }
}
