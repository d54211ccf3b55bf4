/*
 * Builds ordered maps from Kotlin pairs.
 */
package db;

import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map helpers (Kotlin's MapsKt). */
public final class Maps {
    private Maps() {
    }

    /** mapOf: the pairs in order; a later pair with the same key wins. */
    public static Map mapOf(Pair[] pairs) {
        // LinkedHashMap keeps first-insertion order: pairs (a,1), (b,2), (a,3) iterate as a=3,
        // b=2.
        Map<Object, Object> map = new LinkedHashMap<>();
        for (Pair pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
