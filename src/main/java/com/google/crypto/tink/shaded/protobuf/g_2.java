package com.google.crypto.tink.shaded.protobuf;

/** The concrete byte string that h_2.e builds. */
public final class g_2 extends h_2 {
    g_2(byte[] bytes) {
        super(bytes);
    }
}
