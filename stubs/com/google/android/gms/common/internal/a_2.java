package com.google.android.gms.common.internal;

/** Stand-in for the Play services GmsClient base: a connected client and its service binder proxy. */
public abstract class a_2 {
    /** The connected service interface (getService). */
    public abstract Object q();
}
