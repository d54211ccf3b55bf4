/*
 * Converts cached attributes into the nested maps the backend expects.
 */
package config;

import java.util.LinkedHashMap;
import java.util.Map;

import cache.CachedEntry;

/**
 * Attributes in the backend's shape: name -> {value, updated_at_ms}.
 */
public final class ConfigMapper {
    private ConfigMapper() {
    }

    public static Map toAttributeMap(Map attributes) {
        Map out = new LinkedHashMap();
        for (Map.Entry entry : (Iterable<Map.Entry>) attributes.entrySet()) {
            CachedEntry attribute = (CachedEntry) entry.getValue();
            Map json = new LinkedHashMap();
            json.put("value", attribute.text);
            json.put("updated_at_ms", attribute.date.getTime());
            // The output is keyed by configKey.name, not by the input key, so two entries that
            // share that name collapse to the later one. Text "x" at 1000 ms gives {value=x,
            // updated_at_ms=1000}.
            out.put(attribute.configKey.name, json);
        }
        return out;
    }
}
