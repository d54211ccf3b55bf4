/*
 * Stores entries in a TreeMap by name: putting an existing name replaces its entry, and a null
 * name throws.
 */
package shared;

import java.util.Map;
import java.util.TreeMap;

/** Config entries by name, kept in name order. */
public final class ConfigRegistry {
    public final Map<String, ConfigEntry> entries = new TreeMap<>();

    public void put(String name, ConfigEntry entry) {
        entries.put(name, entry);
    }

    /** The entry of the name, or null. */
    public ConfigEntry find(String name) {
        return entries.get(name);
    }
}
