/*
 * Read-only list base with factories: empty copies share the one EMPTY instance, and others wrap a
 * fresh array.
 */
package m6;

import java.util.AbstractList;
import java.util.Collection;

/** Immutable list. */
public abstract class ImmutableList extends AbstractList<Object> {
    /** The empty element array shared by empty lists. */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /** Immutable copy of elements. */
    public static ImmutableList copyOf(Collection<?> elements) {
        // toArray gives a new array, so later changes to elements don't show in the copy.
        return elements.isEmpty() ? RegularImmutableList.EMPTY : new RegularImmutableList(elements.toArray());
    }

    /** List of one element. */
    public static ImmutableList of(Object element) {
        return new RegularImmutableList(new Object[] {element});
    }
}
