package vb;

import java.nio.charset.StandardCharsets;

/** String helpers (Kotlin's StringsKt). */
public final class n_2 {
    private n_2() {
    }

    /** decodeToString: the bytes as UTF-8 text. */
    public static String n(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
