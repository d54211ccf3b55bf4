/*
 * Holds the given array itself, not a copy, so callers pass it a fresh one; EMPTY is the shared
 * empty list.
 */
package immutable;

/** A frozen list over an array that nothing else writes. */
public class RegularFrozenList extends FrozenList {
    public static final RegularFrozenList EMPTY = new RegularFrozenList(new Object[0]);

    private final Object[] elements;

    public RegularFrozenList(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        // An index outside 0 to size minus 1 throws ArrayIndexOutOfBoundsException.
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
