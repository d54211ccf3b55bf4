/*
 * Static helpers with no instances: pairOf builds a kotlin.Pair, and concat builds a new array.
 */
package helpers;

import java.util.Arrays;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static Object pairOf(Object first, Object second) {
        return new kotlin.Pair<>(first, second);
    }

    public static byte[] concat(byte[] a, byte[] b) {
        // copyOf copies a and leaves room for b, then arraycopy fills the tail: {1, 2} and {3}
        // give {1, 2, 3}, and neither input changes.
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
