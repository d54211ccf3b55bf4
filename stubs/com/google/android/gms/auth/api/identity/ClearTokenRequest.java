/*
 * Holds a token and writes only that string when parcelled.
 */
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the identity API's clear-token request. */
public final class ClearTokenRequest implements Parcelable {
    public final String token;

    public ClearTokenRequest(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(token);
    }
}
