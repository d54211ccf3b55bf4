package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the identity API's revoke-access request: the account and its scopes. */
public final class RevokeAccessRequest implements Parcelable {
    /**
     * Holds only the account, as a string; the identity API's request also carries its scopes.
     */
    public final String account;

    public RevokeAccessRequest(String account) {
        this.account = account;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(account);
    }
}
