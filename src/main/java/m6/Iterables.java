/*
 * Helpers that take the first or last element of any iterable.
 */
package m6;

import java.util.Iterator;
import java.util.List;

/** Iterable helpers. */
public final class Iterables {
    private Iterables() {
    }

    /** First element, or fallback when there is none. */
    public static Object getFirst(Iterable<?> items, Object fallback) {
        Iterator<?> it = items.iterator();
        // An empty iterable returns fallback, even when fallback is null.
        return it.hasNext() ? it.next() : fallback;
    }

    /** Last element; throws when there is none. */
    public static Object getLast(Iterable<?> items) {
        // Lists jump straight to their last index; other iterables are walked to the end.
        if (items instanceof List) {
            List<?> list = (List<?>) items;
            if (list.isEmpty()) {
                throw new java.util.NoSuchElementException();
            }
            return list.get(list.size() - 1);
        }
        Iterator<?> it = items.iterator();
        // On an empty non-list iterable, next throws NoSuchElementException, which matches the
        // list branch.
        Object last = it.next();
        while (it.hasNext()) {
            last = it.next();
        }
        return last;
    }
}
