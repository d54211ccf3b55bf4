/*
 * Builds read-only lists from any collection or iterable, rejecting null elements and reusing the
 * one shared EMPTY when there are no elements. An ImmutableList passed to copyOf comes back as the
 * same instance. ListCursor walks it by index.
 */
package collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An immutable list over an array (the frozen list of the RTSP code); null elements throw. */
public class ImmutableList extends immutable.FrozenList {
    public static final ImmutableList EMPTY = new ImmutableList(new Object[0]);
    /**
     * The list behind it is empty, so hasNext is always false and its position never moves; one
     * instance can serve every caller.
     */
    public static final ListCursor emptyCursor = new ListCursor(EMPTY);

    private final Object[] elements;

    ImmutableList(Object[] elements) {
        this.elements = elements;
    }

    public static ImmutableList copyOf(Collection elements) {
        if (elements instanceof ImmutableList) {
            return (ImmutableList) elements;
        }
        Object[] array = elements.toArray();
        for (Object element : array) {
            // getClass on a null element throws NullPointerException, so one null anywhere rejects
            // the whole copy before any list exists.
            element.getClass();
        }
        return array.length == 0 ? EMPTY : new ImmutableList(array);
    }

    public static ImmutableList copyOf(Iterable elements) {
        if (elements instanceof Collection) {
            return copyOf((Collection) elements);
        }
        // A non-collection iterable is first drained into a temporary list, so the collection path
        // still does the null check and the empty reuse.
        List copy = new ArrayList();
        for (Object element : elements) {
            copy.add(element);
        }
        return copyOf((Collection) copy);
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
