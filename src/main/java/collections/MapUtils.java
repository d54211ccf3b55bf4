/*
 * Turns KeyValuePair lists or arrays into insertion-ordered LinkedHashMaps sized up front.
 */
package collections;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pairs.KeyValuePair;

public final class MapUtils {
    private MapUtils() {
    }

    /** Keys keep the list order; a later pair with the same key wins. */
    public static Map toMap(List pairs) {
        Map map = new LinkedHashMap(mapCapacity(pairs.size()));
        for (Object item : pairs) {
            // Every item must be a KeyValuePair, or the cast throws; a repeated key keeps its
            // first position but takes the later value.
            KeyValuePair pair = (KeyValuePair) item;
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /** The pairs as a map in their order; a later pair with the same key wins. */
    public static Map of(KeyValuePair... pairs) {
        Map map = new LinkedHashMap(mapCapacity(pairs.length));
        for (KeyValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /** A hash map capacity that holds size entries without a rehash. */
    public static int mapCapacity(int size) {
        if (size < 3) {
            return size + 1;
        }
        // Divides by the default 0.75 load factor, so 12 entries give 12 / 0.75 + 1 = 17, and 2
        // entries give 3. Sizes of 2^30 and up return MAX_VALUE so the division cannot overflow.
        return size < (1 << 30) ? (int) (size / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
