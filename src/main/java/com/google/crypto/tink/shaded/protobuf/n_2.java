package com.google.crypto.tink.shaded.protobuf;

/** Extension registry; the key messages have no extensions, so only the empty one exists. */
public final class n_2 {
    private static final n_2 EMPTY = new n_2();

    public static n_2 a() {
        return EMPTY;
    }
}
