package d1;

import java.util.Arrays;

/** Byte buffer read front to back from the read position up to the limit. */
public final class ParsableByteArray {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    /** Resets to read data up to limit from the start. */
    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    /** Resets to an empty buffer of the given limit, growing the array when too small. */
    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        position = 0;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    /** Bytes left between the position and the limit. */
    public int bytesLeft() {
        return limit - position;
    }

    /** Unsigned byte. */
    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    /** Unsigned 16-bit big-endian value. */
    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    /** Unsigned 24-bit big-endian value. */
    public int readUnsignedInt24() {
        return (readUnsignedShort() << 8) | readUnsignedByte();
    }

    /** Copies count bytes into target at offset and moves past them. */
    public void readBytes(byte[] target, int offset, int count) {
        System.arraycopy(data, position, target, offset, count);
        position += count;
    }

    /** Makes room for at least size bytes, keeping what is stored. */
    void ensureCapacity(int size) {
        if (data.length < size) {
            data = Arrays.copyOf(data, size);
        }
    }
}
