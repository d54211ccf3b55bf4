/*
 * Returns a collection's size, or the fallback for an iterable that cannot report its size without
 * being walked.
 */
package collections;

import java.util.Collection;

public final class Iterables {
    private Iterables() {
    }

    public static int collectionSizeOrDefault(Iterable items, int fallback) {
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }
}
