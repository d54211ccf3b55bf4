/*
 * Null-tolerant equality: two nulls are equal, otherwise the first argument's equals decides.
 */
package util;

public final class ObjectsUtil {
    private ObjectsUtil() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
