package com.google.android.gms.common.internal;

/** Stand-in for the Play services GmsClient base: a connected client and its service binder proxy. */
public abstract class BaseGmsClient {
    /** The connected service interface. */
    public abstract Object getService();
}
