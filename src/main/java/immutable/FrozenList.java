/*
 * Factories for immutable lists backed by RegularFrozenList; both reject nulls by calling
 * getClass, which throws NullPointerException. An empty copy reuses RegularFrozenList.EMPTY, and
 * EMPTY_ITERATOR, built over a null list, never yields.
 */
package immutable;

import java.util.AbstractList;
import java.util.Collection;

/** An immutable list: the mutators of AbstractList throw UnsupportedOperationException. */
public abstract class FrozenList extends AbstractList implements app.collect.FrozenList {
    public static final FrozenListIterator EMPTY_ITERATOR = new FrozenListIterator(null);

    public static FrozenList of(Object element) {
        element.getClass();
        return new RegularFrozenList(new Object[] {element});
    }

    /** The same list when it is already frozen, else a frozen copy; null elements throw. */
    public static FrozenList copyOf(Collection elements) {
        if (elements instanceof FrozenList) {
            return (FrozenList) elements;
        }
        // toArray hands back an array the new list then owns, so later changes to elements do not
        // show through.
        Object[] array = elements.toArray();
        for (Object element : array) {
            element.getClass();
        }
        return array.length == 0 ? RegularFrozenList.EMPTY : new RegularFrozenList(array);
    }
}
