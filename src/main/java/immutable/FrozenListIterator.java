/*
 * Walks a frozen list by index from 0, asking the list for its size at each step; there is no
 * remove, so the Iterator default throws UnsupportedOperationException.
 */
package immutable;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Read-only iterator over a frozen list; a null list iterates nothing. */
public final class FrozenListIterator implements Iterator {
    private final FrozenList list;
    private int next;

    public FrozenListIterator(FrozenList list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return list != null && next < list.size();
    }

    @Override
    public Object next() {
        // Past the end, or over a null list, next throws NoSuchElementException instead of an
        // index error.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(next++);
    }
}
