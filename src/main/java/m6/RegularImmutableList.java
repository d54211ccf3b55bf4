/*
 * Array-backed list with only get and size, so AbstractList makes add, set and remove throw
 * UnsupportedOperationException.
 */
package m6;

/** Immutable list backed by an array. */
public final class RegularImmutableList extends ImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(ImmutableList.EMPTY_ARRAY);

    private final Object[] items;

    /**
     * Package-private, so only code in m6 builds instances.
     */
    RegularImmutableList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
