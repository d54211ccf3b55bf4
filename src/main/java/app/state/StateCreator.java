/*
 * Parcelable creator whose type picks what it restores: type 0 reads a SavedState, and any other
 * type reads an EmptyParcelState. The two createFromParcel variants differ only in passing a class
 * loader through. For any type other than 0, one parcelable is read; null yields the shared EMPTY,
 * and anything else leads to a call to f_2.p with the message shown and a null result.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazon.device.iap.internal.b.f_2;

import savedstate.EmptyParcelState;
import savedstate.ParcelState;

public final class StateCreator implements Parcelable.ClassLoaderCreator
{
	public final int type;

	public StateCreator( int choice )
	{
		this.type = choice;
	}

	@Override
	public final Object createFromParcel( Parcel parcel )
	{
		ParcelState emptyState;
		Object state;
		switch( this.type )
		{
			case 0:
				state = new SavedState( parcel, null );
				break;
			default:
				// An empty state must not carry a super state
				if( parcel.readParcelable( null ) == null )
				{
					emptyState = EmptyParcelState.EMPTY;
				}
				else
				{
					f_2.p( "superState must be null" );
					emptyState = null;
				}

				state = emptyState;
		}

		return state;
	}

	@Override
	public final Object[] newArray( int size )
	{
		// The array's element type follows the same type choice as createFromParcel.
		Object[] states;
		switch( this.type )
		{
			case 0:
				states = new SavedState[size];
				break;
			default:
				states = new EmptyParcelState[size];
		}

		return states;
	}

	@Override
	public final Object createFromParcel( Parcel parcel, ClassLoader classLoader )
	{
		ParcelState emptyState;
		Object state;
		switch( this.type )
		{
			case 0:
				state = new SavedState( parcel, classLoader );
				break;
			default:
				// An empty state must not carry a super state
				if( parcel.readParcelable( classLoader ) == null )
				{
					emptyState = EmptyParcelState.EMPTY;
				}
				else
				{
					f_2.p( "superState must be null" );
					emptyState = null;
				}

				state = emptyState;
		}

		return state;
	}
}
