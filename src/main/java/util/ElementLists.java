/*
 * Copies an iterable Element into a fresh mutable list in iteration order; an empty element gives
 * an empty list.
 */
package util;

import java.util.ArrayList;
import java.util.List;

import descriptor.Element;

public final class ElementLists {
    private ElementLists() {
    }

    /** The element's values in order, as a new list. */
    public static List toList(Element element) {
        List values = new ArrayList();
        for (Object value : element) {
            values.add(value);
        }
        return values;
    }
}
