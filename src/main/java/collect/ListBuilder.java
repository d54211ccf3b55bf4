/*
 * Gathers elements in an ArrayList and snapshots them into a BuiltList each time build is called.
 */
package collect;

import java.util.ArrayList;

/** Collects elements, then builds a frozen list of them; null elements throw. */
public class ListBuilder {
    private final ArrayList elements;

    public ListBuilder(int expectedSize) {
        elements = new ArrayList(expectedSize);
    }

    public ListBuilder() {
        this(4);
    }

    public ListBuilder add(Object element) {
        // Throws NullPointerException on null before anything is stored, so the builder never
        // holds a null.
        element.getClass();
        elements.add(element);
        return this;
    }

    public BuiltList build() {
        return new BuiltList(elements.toArray());
    }
}
