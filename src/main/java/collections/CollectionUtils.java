/*
 * Renders an array or Iterable as one string, with items joined by a separator and wrapped in a
 * prefix and a postfix.
 */
package collections;

/**
 * Joins items (an Iterable or an array) to text. Bits 1, 2 and 4 of mask say that separator,
 * prefix and postfix were left out and take their defaults: ", ", "" and "".
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static String joinToString(Object items, String separator, String prefix, String postfix, String truncated, int mask) {
        // Bit 1 overrides any separator passed in; a null prefix or postfix counts as empty even
        // when its bit is clear.
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        StringBuilder out = new StringBuilder((mask & 2) != 0 || prefix == null ? "" : prefix);
        boolean first = true;
        // Object arrays are viewed as lists so both kinds share one loop; anything else must be an
        // Iterable, or the cast throws.
        for (Object item : items instanceof Object[] ? java.util.Arrays.asList((Object[]) items) : (Iterable) items) {
            if (!first) {
                out.append(separator);
            }
            out.append(item);
            first = false;
        }
        return out.append((mask & 4) != 0 || postfix == null ? "" : postfix).toString();
    }
}
