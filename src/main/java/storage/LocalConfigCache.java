/*
 * Per-user attribute maps, read as copies and written by merging, both under this cache's monitor.
 */
package storage;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The attribute cache under the per-user calls the attribute manager makes; the same object is
 * the config.LocalConfigCache the sync task reads.
 */
public class LocalConfigCache extends config.LocalConfigCache {
    public synchronized Map get(String appUserId) {
        Map attributes = users.get(appUserId);
        // Returns a copy, so callers never touch the stored map outside the lock; an unknown user
        // gets an empty map.
        return attributes == null ? Collections.emptyMap() : new LinkedHashMap(attributes);
    }

    /** Merges the entries into the user's stored ones, replacing those with the same key. */
    public synchronized void put(String appUserId, Map attributes) {
        Map stored = users.get(appUserId);
        if (stored == null) {
            stored = new LinkedHashMap();
            users.put(appUserId, stored);
        }
        // Example: stored {a=1, b=2} merged with {b=3, c=4} becomes {a=1, b=3, c=4}.
        stored.putAll(attributes);
    }
}
