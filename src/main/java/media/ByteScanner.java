/*
 * Wraps a byte array with a read position and a limit, reading unsigned big-endian integers one
 * byte at a time. Reads never look at limit; bytesLeft reports how many bytes remain before it.
 */
package media;

import java.util.Arrays;

/** A byte array read big-endian from a position up to a limit. */
public final class ByteScanner {
    public byte[] data;
    public int position;
    public int limit;

    public ByteScanner(int size) {
        this.data = new byte[size];
        this.limit = size;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    /** Grows the array to newSize when needed, keeping its bytes, and rewinds to the start. */
    public void reset(int newSize) {
        // The array only grows and is never reallocated to shrink, so old bytes past newSize stay
        // in it.
        if (data.length < newSize) {
            data = Arrays.copyOf(data, newSize);
        }
        position = 0;
        limit = newSize;
    }

    public int readUnsignedInt24() {
        // Java evaluates operands left to right, so bytes 01 02 03 give 0x010203, which is 66051.
        return (next() << 16) | (next() << 8) | next();
    }

    public int readInt() {
        // The top byte's high bit becomes the sign, so bytes 80 00 00 01 read as -2147483647.
        return (next() << 24) | (next() << 16) | (next() << 8) | next();
    }

    /** Reads four bytes of seven bits each, as in an ID3v2 tag size. */
    public int readSynchSafeInt() {
        // Bytes 00 00 02 01 give (2 << 7) | 1, which is 257.
        return ((next() & 0x7F) << 21) | ((next() & 0x7F) << 14) | ((next() & 0x7F) << 7) | (next() & 0x7F);
    }

    private int next() {
        return data[position++] & 0xFF;
    }
}
