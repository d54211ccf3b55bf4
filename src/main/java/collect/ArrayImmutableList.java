/*
 * Presents the first length slots of a shared array as a read-only list; get and size never look
 * past length, so any later slots stay hidden.
 */
package collect;

import java.util.AbstractList;

/** An unmodifiable list over the first length slots of an array. */
public final class ArrayImmutableList extends AbstractList {
    public final Object[] array;
    public final int length;

    public ArrayImmutableList(Object[] array, int length) {
        this.array = array;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        // Bounds come from length, not array.length, so index 3 of a length-3 view over a 10-slot
        // array throws even though the array holds a value there.
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("index " + index + " size " + length);
        }
        return array[index];
    }

    @Override
    public int size() {
        return length;
    }
}
