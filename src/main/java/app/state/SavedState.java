/*
 * Parcels a view's state with one extra boolean written after the parent's fields.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.ParcelState;

/**
 * A view's saved state: the super state and whether the view was checked.
 */
public class SavedState extends ParcelState {
    public static final Parcelable.Creator CREATOR = new StateCreator(0);

    public final boolean checked;

    public SavedState(Parcelable superState, boolean checked) {
        super(superState);
        this.checked = checked;
    }

    public SavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Read right after the parent's fields, matching the order in which writeToParcel writes
        // them; any nonzero int counts as checked.
        this.checked = source.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(checked ? 1 : 0);
    }
}
