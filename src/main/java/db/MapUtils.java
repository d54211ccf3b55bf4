/*
 * Map sizing and filling helpers; putAll overwrites on duplicate keys, so the last pair for a key
 * wins.
 */
package db;

import java.util.Map;

import tuple.Couple;

public final class MapUtils {
    private MapUtils() {
    }

    /** A hash map capacity that holds expectedSize entries without a resize. */
    public static int capacityFor(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        // Example: 12 gives 12 / 0.75 + 1 = 17; under 3 it is the size plus 1, and from 2^30 up it
        // is Integer.MAX_VALUE.
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    /** Puts each pair's first as key and second as value, in order. */
    public static void putAll(Map map, Iterable<Couple> pairs) {
        for (Couple pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }
}
