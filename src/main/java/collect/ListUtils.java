/*
 * Builds insertion-ordered, read-only maps from a flat key/value array.
 */
package collect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ListUtils {
    private ListUtils() {
    }

    /**
     * An unmodifiable map of the first n key/value pairs of keysAndValues, in order. Without a
     * builder a repeated key is an error; with one the last value wins.
     */
    public static Map create(int n, Object[] keysAndValues, Object builder) {
        Map map = new LinkedHashMap();
        // Pair i sits at slots 2i and 2i+1, so the array must hold at least 2n entries. For n = 2
        // over [a,1,a,2], the second put returns 1; that throws unless a builder is given, in
        // which case the map is {a=2}.
        for (int i = 0; i < n; i++) {
            Object key = keysAndValues[2 * i];
            Object value = keysAndValues[2 * i + 1];
            // Nulls throw here, so a non-null put result can only mean a repeated key.
            key.getClass();
            value.getClass();
            if (map.put(key, value) != null && builder == null) {
                throw new IllegalArgumentException("Multiple entries with same key: " + key);
            }
        }
        return Collections.unmodifiableMap(map);
    }
}
