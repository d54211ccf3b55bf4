package app.util;

import java.nio.ByteBuffer;

/** Output prefixes of keys: none, legacy (0x00 + id) and Tink (0x01 + id). */
public final class v_2 {
    public static final h7.a_2 a = new h7.a_2(new byte[0]);

    private v_2() {
    }

    public static h7.a_2 a(Integer id) {
        return prefix((byte) 0, id);
    }

    public static h7.a_2 b(Integer id) {
        return prefix((byte) 1, id);
    }

    private static h7.a_2 prefix(byte kind, Integer id) {
        return new h7.a_2(ByteBuffer.allocate(5).put(kind).putInt(id).array());
    }
}
