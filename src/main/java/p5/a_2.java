/*
 * Static helpers for filtering null map values and for checking state.
 */
package p5;

import java.util.LinkedHashMap;
import java.util.Map;

/** Shared static helpers. */
public final class a_2 {
    private a_2() {
    }

    /** A copy of the map without the entries whose value is null, in the same order. */
    public static Map withoutNullValues(Map<?, ?> map) {
        // LinkedHashMap keeps the input's order: {a=1, b=null, c=3} gives {a=1, c=3}, and the
        // input map is not changed.
        Map<Object, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /** checkState: a false condition throws IllegalStateException. */
    public static void checkState(boolean condition) {
        if (!condition) {
            // The exception is thrown without a message, so the stack trace is the only hint.
            throw new IllegalStateException();
        }
    }
}
