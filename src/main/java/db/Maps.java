package db;

import cb.h_2;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map helpers (Kotlin's MapsKt). */
public final class Maps {
    private Maps() {
    }

    /** mapOf: the pairs in order; a later pair with the same key wins. */
    public static Map mapOf(h_2[] pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (h_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }
}
