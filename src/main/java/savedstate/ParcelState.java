/*
 * Writes the superclass state with writeParcelable and reads it back with readParcelable. It
 * treats EmptyParcelState.EMPTY and null as the same absent state in both directions.
 */
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.StateCreator;

/**
 * A view's saved state: the state of the view's superclass, then the view's own.
 */
public abstract class ParcelState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new StateCreator(1);

    public final Parcelable superState;

    /** Only the empty state has no super state. */
    protected ParcelState() {
        this.superState = null;
    }

    protected ParcelState(Parcelable superState) {
        // Throws NullPointerException for a null super state, and EMPTY is stored as null.
        superState.getClass();
        this.superState = superState == EmptyParcelState.EMPTY ? null : superState;
    }

    protected ParcelState(Parcel source, ClassLoader loader) {
        Parcelable state = source.readParcelable(loader);
        // A null read back becomes EMPTY, so getSuperState on a restored state never returns null.
        this.superState = state != null ? state : EmptyParcelState.EMPTY;
    }

    public Parcelable getSuperState() {
        return superState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}
