/*
 * Wraps arrays as fixed-size lists through Arrays.asList.
 */
package collections;

import java.util.Arrays;
import java.util.List;

/**
 * List builders shared by the channel handlers.
 */
public final class ListUtils {
    private ListUtils() {
    }

    // Fixed-size list over the given elements, in order.
    public static List listOf(Object... values) {
        // The list writes through to the varargs array, so set changes the array, while add or
        // remove throws UnsupportedOperationException.
        return Arrays.asList(values);
    }

    // A list over the array's elements, in order.
    public static List listOfArray(Object[] values) {
        return Arrays.asList(values);
    }
}
