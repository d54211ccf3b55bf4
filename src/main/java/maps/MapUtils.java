/*
 * Sizes hash maps for an expected number of entries and copies key-value pairs into a map.
 */
package maps;

import java.util.Map;

import tuples.KeyValuePair;

public final class MapUtils {
    private MapUtils() {
    }

    // Initial hash map capacity that holds expectedSize entries without rehashing.
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            // Small counts get one spare slot, so 2 becomes 3; negative counts pass through
            // unchanged.
            return expectedSize < 0 ? expectedSize : expectedSize + 1;
        }
        // Divides by the 0.75 load factor, so 12 entries give a capacity of 17 and 3 give 5; from
        // 2^30 up, the result caps at Integer.MAX_VALUE.
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1f) : Integer.MAX_VALUE;
    }

    public static void putPairs(Map map, KeyValuePair[] pairs) {
        for (KeyValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }
}
