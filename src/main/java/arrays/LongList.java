/*
 * Appends longs to a backing array that grows by copying; size counts the used slots, and get
 * checks bounds against size rather than capacity.
 */
package arrays;

import java.util.Arrays;

/**
 * A growable list of primitive longs.
 */
public final class LongList {
    public int size;
    private long[] values;

    public LongList(int capacity) {
        // A capacity below 1 becomes 1, so the doubling in add never stays at zero.
        values = new long[Math.max(capacity, 1)];
    }

    public void add(long value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public void addAll(long[] more) {
        if (size + more.length > values.length) {
            // Grows to fit the new values: length 4, size 3 and six new values give max(8, 9) = 9
            // slots.
            values = Arrays.copyOf(values, Math.max(values.length * 2, size + more.length));
        }
        System.arraycopy(more, 0, values, size, more.length);
        size += more.length;
    }

    public long get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
        return values[index];
    }
}
