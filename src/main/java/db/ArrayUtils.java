/*
 * Array helpers; toList writes through, so set() on the list changes the array.
 */
package db;

import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A fixed-size list view of the array. */
    public static <T> List<T> toList(T[] array) {
        return Arrays.asList(array);
    }
}
