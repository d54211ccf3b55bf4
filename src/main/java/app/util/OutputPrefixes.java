/*
 * Builds the same five-byte prefixes as ImmutableBytes values.
 */
package app.util;

import bytes.ImmutableBytes;

import java.nio.ByteBuffer;

/** Ciphertext prefixes: TINK is 0x01 and LEGACY/CRUNCHY 0x00, each followed by the 4-byte key id. */
public final class OutputPrefixes {
    public static final ImmutableBytes EMPTY = ImmutableBytes.copyOf(new byte[0]);

    public static ImmutableBytes tinkPrefix(Integer id) {
        return prefix((byte) 1, id);
    }

    public static ImmutableBytes legacyPrefix(Integer id) {
        return prefix((byte) 0, id);
    }

    private static ImmutableBytes prefix(byte start, Integer id) {
        // legacyPrefix(0x01020304) gives 00 01 02 03 04, because ByteBuffer writes the int
        // big-endian; a null id fails on unboxing.
        return ImmutableBytes.copyOf(ByteBuffer.allocate(5).put(start).putInt(id).array());
    }
}
