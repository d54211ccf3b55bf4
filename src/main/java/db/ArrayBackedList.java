/*
 * Presents an array as a Collection so a list can copy it with one toArray call.
 */
package db;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/**
 * A read-only collection over an array, used to fill a new list in one copy. isVarargs says the
 * array was made for the call, so nobody else holds it.
 */
public final class ArrayBackedList extends AbstractCollection {
    private final Object[] values;
    private final boolean isVarargs;

    public ArrayBackedList(Object[] values, boolean isVarargs) {
        this.values = values;
        this.isVarargs = isVarargs;
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public Iterator iterator() {
        // The iterator comes from a fixed-size Arrays.asList view, so its remove throws
        // UnsupportedOperationException.
        return Arrays.asList(values).iterator();
    }

    @Override
    public Object[] toArray() {
        // The array itself is handed out only when it is a varargs Object[]; a String[] is copied
        // into an Object[], so the receiver can store other types without ArrayStoreException.
        return isVarargs && values.getClass() == Object[].class ? values : Arrays.copyOf(values, values.length, Object[].class);
    }
}
