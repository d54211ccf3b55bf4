/*
 * Steps through an ImmutableList by index, from 0 up to its size.
 */
package collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** A read-only iterator over an ImmutableList. */
public final class ListCursor implements Iterator {
    private final ImmutableList list;
    private int next;

    public ListCursor(ImmutableList list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return next < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment returns the current slot and moves on; past the end, the hasNext check
        // throws NoSuchElementException before any index is read.
        return list.get(next++);
    }
}
