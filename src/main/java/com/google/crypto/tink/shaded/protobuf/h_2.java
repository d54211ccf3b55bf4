package com.google.crypto.tink.shaded.protobuf;

import java.util.Arrays;

/** Immutable byte string (protobuf ByteString): bytes are copied in and out. */
public abstract class h_2 {
    final byte[] bytes;

    h_2(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Copies len bytes from offset into a new byte string. */
    public static g_2 e(byte[] source, int offset, int len) {
        return new g_2(Arrays.copyOfRange(source, offset, offset + len));
    }

    /** A copy of the bytes. */
    public byte[] g() {
        return bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof h_2 && Arrays.equals(bytes, ((h_2) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
