package services;

import android.os.Parcel;

/** Stand-in for a Play services request argument written into a call parcel. */
public abstract class RequestParcel {
    public abstract void writeToParcel(Parcel parcel, int flags);
}
