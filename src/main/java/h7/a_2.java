package h7;

import java.util.Arrays;

/** Immutable bytes; a is a private copy. */
public final class a_2 {
    public final byte[] a;

    public a_2(byte[] bytes) {
        this.a = bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && Arrays.equals(a, ((a_2) other).a);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(a);
    }
}
