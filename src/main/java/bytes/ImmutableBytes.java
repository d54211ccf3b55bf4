/*
 * Clones the array on the way in through copyOf and on the way out through toArray, so no caller
 * ever holds the stored array. equals and hashCode both go by content, so instances over equal
 * bytes work alike as map keys.
 */
package bytes;

import java.util.Arrays;

/** A byte array that cannot change: copied in and copied out. */
public final class ImmutableBytes {
    private final byte[] data;

    private ImmutableBytes(byte[] data) {
        this.data = data;
    }

    public static ImmutableBytes copyOf(byte[] data) {
        return new ImmutableBytes(data.clone());
    }

    public byte[] toArray() {
        return data.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImmutableBytes && Arrays.equals(data, ((ImmutableBytes) o).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
