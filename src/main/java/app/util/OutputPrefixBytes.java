package app.util;

import java.nio.ByteBuffer;

/** Output prefixes of keys: none, legacy (0x00 + id) and Tink (0x01 + id). */
public final class OutputPrefixBytes {
    public static final h7.a_2 EMPTY = new h7.a_2(new byte[0]);

    private OutputPrefixBytes() {
    }

    public static h7.a_2 legacyPrefix(Integer id) {
        return prefix((byte) 0, id);
    }

    public static h7.a_2 tinkPrefix(Integer id) {
        return prefix((byte) 1, id);
    }

    private static h7.a_2 prefix(byte kind, Integer id) {
        return new h7.a_2(ByteBuffer.allocate(5).put(kind).putInt(id).array());
    }
}
