/*
 * Builds five-byte key output prefixes as Tink Bytes values.
 */
package app.util;

import com.google.crypto.tink.util.Bytes;

import java.nio.ByteBuffer;

/** Output prefixes of keys: none, legacy (0x00 + id) and Tink (0x01 + id). */
public final class OutputPrefixBytes {
    public static final Bytes EMPTY = Bytes.copyFrom(new byte[0]);

    private OutputPrefixBytes() {
    }

    public static Bytes legacyPrefix(Integer id) {
        return prefix((byte) 0, id);
    }

    public static Bytes tinkPrefix(Integer id) {
        return prefix((byte) 1, id);
    }

    private static Bytes prefix(byte kind, Integer id) {
        // The kind byte comes first, then the id big-endian: tinkPrefix(5) gives 01 00 00 00 05. A
        // null id fails on unboxing.
        return Bytes.copyFrom(ByteBuffer.allocate(5).put(kind).putInt(id).array());
    }
}
