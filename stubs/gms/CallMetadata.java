package gms;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' API call metadata. */
public final class CallMetadata implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(0);
    }
}
