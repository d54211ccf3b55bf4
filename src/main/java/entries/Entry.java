/*
 * Immutable pair of a key and a value, both any Object; nulls are not rejected.
 */
package entries;

/** A keyed entry. */
public final class Entry {
    public final Object key;
    public final Object value;

    public Entry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
