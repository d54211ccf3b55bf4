/*
 * Cursor over a byte array: the reading methods advance b, M and N move it with a bounds check
 * against c, and K and J reset the buffer for new data.
 */
package d1;

import java.util.Arrays;

/** Byte buffer read front to back: a = data, b = read position, c = limit. */
public final class ParsableByteArray {
    public byte[] a = new byte[0];
    public int b;
    public int c;

    /** Resets to read data up to limit from the start. */
    public void K(byte[] data, int limit) {
        a = data;
        c = limit;
        b = 0;
    }

    /** Resets to an empty buffer of the given limit, growing the array when too small. */
    public void J(int limit) {
        // Unlike ensureCapacity, growing here allocates a new array, so earlier bytes are lost.
        if (a.length < limit) {
            a = new byte[limit];
        }
        c = limit;
        b = 0;
    }

    public void M(int position) {
        // Position c itself is allowed and means nothing is left to read.
        if (position < 0 || position > c) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + c);
        }
        b = position;
    }

    public void N(int count) {
        M(b + count);
    }

    /** Bytes left between the position and the limit. */
    public int a() {
        return c - b;
    }

    /** Unsigned byte. */
    public int z() {
        return a[b++] & 0xFF;
    }

    /** Unsigned 16-bit big-endian value. */
    public int G() {
        // The left operand is evaluated first, so bytes 0x12 0x34 give 0x1234.
        return (z() << 8) | z();
    }

    /** Unsigned 24-bit big-endian value. */
    public int C() {
        // Bytes 0x01 0x02 0x03 give 0x010203.
        return (G() << 8) | z();
    }

    /** Copies count bytes into target at offset and moves past them. */
    public void k(byte[] target, int offset, int count) {
        System.arraycopy(a, b, target, offset, count);
        b += count;
    }

    /** Makes room for at least size bytes, keeping what is stored. */
    void ensureCapacity(int size) {
        if (a.length < size) {
            // Copies existing bytes into the larger array; b and c stay as they were.
            a = Arrays.copyOf(a, size);
        }
    }
}
