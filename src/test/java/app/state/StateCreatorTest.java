/*
 * Round-trips saved view state through a Parcel to check that SavedState keeps its checked flag
 * and its nested super state, and that EmptyParcelState.EMPTY comes back as the same single
 * instance. It also checks the arrays StateCreator makes, and that reading an empty state when a
 * super state is present throws.
 */
package app.state;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import savedstate.EmptyParcelState;

@RunWith(RobolectricTestRunner.class)
public class StateCreatorTest {
    private static Parcelable roundTrip(Parcelable state) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(state, 0);
        // Rewinding to 0 makes the read start at the object just written.
        parcel.setDataPosition(0);
        // The test's class loader is passed so that the nested Parcelable classes can be found
        // while reading.
        Parcelable read = parcel.readParcelable(StateCreatorTest.class.getClassLoader());
        parcel.recycle();
        return read;
    }

    @Test
    public void savedStateAndEmptyStateSurviveAParcel() {
        SavedState read = (SavedState) roundTrip(new SavedState(new SavedState(EmptyParcelState.EMPTY, false), true));
        assertTrue(read.checked);
        SavedState inner = (SavedState) read.getSuperState();
        assertFalse(inner.checked);
        assertSame(EmptyParcelState.EMPTY, inner.getSuperState());
        assertSame(EmptyParcelState.EMPTY, roundTrip(EmptyParcelState.EMPTY));
        // Both creators return arrays of the requested length; the one built with 5 makes an
        // EmptyParcelState array.
        assertEquals(3, ((Object[]) new StateCreator(0).newArray(3)).length);
        assertTrue(new StateCreator(5).newArray(1) instanceof EmptyParcelState[]);
    }

    @Test
    public void emptyStateWithASuperStateIsRefused() {
        Parcel parcel = Parcel.obtain();
        // The parcel holds a Bundle where the super state is read, so the super state is non-null
        // and creator 1 throws with that message.
        parcel.writeParcelable(new Bundle(), 0);
        parcel.setDataPosition(0);
        try {
            new StateCreator(1).createFromParcel(parcel, null);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("superState must be null", e.getMessage());
        }
        parcel.recycle();
    }
}
