/*
 * Null-tolerant substring test on the toString forms of two objects, so contains(1234, 23) is
 * true.
 */
package intrinsics;

public final class ObjectsUtil {
    private ObjectsUtil() {
    }

    /** Whether text contains part; a null on either side contains nothing. */
    public static boolean contains(Object text, Object part) {
        return text != null && part != null && text.toString().contains(part.toString());
    }
}
