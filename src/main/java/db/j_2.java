/*
 * Wrappers over Kotlin collection functions, with default arguments resolved by hand.
 */
package db;

import java.util.ArrayList;
import java.util.List;

/** Collection helpers. */
public final class j_2 {
    private j_2() {
    }

    /** A list copy of items. */
    public static List l0(Iterable<?> items) {
        // Always a new, mutable ArrayList, even when items is already a list.
        List<Object> list = new ArrayList<>();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    /**
     * joinToString with Kotlin's default-argument mask: a set bit takes that argument's default
     * (1 separator ", ", 2 prefix "", 4 postfix "", 32 no transform).
     */
    public static String f0(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            kotlin.jvm.functions.Function1 transform, int mask) {
        // Limit -1 means no truncation, so the "..." marker never appears; mask 7 with items a and
        // b gives "a, b" whatever separator, prefix and postfix were passed.
        return kotlin.collections.CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    /** The last element; an empty list throws NoSuchElementException. */
    public static Object g0(List<?> items) {
        return kotlin.collections.CollectionsKt.last(items);
    }
}
