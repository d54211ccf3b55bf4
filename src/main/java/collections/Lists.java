/*
 * Throws the index-overflow error and wraps arrays as fixed-size lists.
 */
package collections;

import java.util.Arrays;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    public static void throwIndexOverflow() {
        // Always throws and never returns normally.
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static List listOf(Object[] items) {
        return Arrays.asList(items);
    }
}
