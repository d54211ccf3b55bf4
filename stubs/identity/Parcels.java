package identity;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' parcel helpers: a typed object is 0 for null, else 1 and its fields. */
public final class Parcels {
    public static final int VERSION = 1;

    private Parcels() {
    }

    public static void writeTypedObject(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
