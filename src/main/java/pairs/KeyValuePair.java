/*
 * A pair of final references with null-safe value equality and a readable text form.
 */
package pairs;

import java.util.Objects;

/**
 * Two values kept together.
 */
public class KeyValuePair {
    public final Object first;
    public final Object second;

    public KeyValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyValuePair && Objects.equals(first, ((KeyValuePair) o).first)
                && Objects.equals(second, ((KeyValuePair) o).second);
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares, so equal pairs hash alike.
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        // Example: ("x", null) prints as (x, null).
        return "(" + first + ", " + second + ")";
    }
}
