/*
 * An immutable pair of a key and its value, both kept as plain objects.
 */
package shared;

/** One registry entry and its key. */
public final class ConfigEntry {
    public final Object key;
    public final Object value;

    public ConfigEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
