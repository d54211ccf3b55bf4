/*
 * Two-value holder whose text form is "(first, value)"; for example, ("id", 5) prints as (id, 5).
 */
package lang;

/** A pair: first is the name or key, value the second element. */
public final class KeyValuePair {
    public final Object first;
    public final Object value;

    public KeyValuePair(Object first, Object value) {
        this.first = first;
        this.value = value;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + value + ")";
    }
}
