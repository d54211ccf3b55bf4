package m6;

import java.util.AbstractList;
import java.util.Collection;

/** Immutable list. */
public abstract class i0_2 extends AbstractList<Object> {
    /** The empty element array shared by empty lists. */
    public static final Object[] b = new Object[0];

    /** Immutable copy of elements. */
    public static i0_2 l(Collection<?> elements) {
        return elements.isEmpty() ? y0_2.e : new y0_2(elements.toArray());
    }

    /** List of one element. */
    public static i0_2 p(Object element) {
        return new y0_2(new Object[] {element});
    }
}
