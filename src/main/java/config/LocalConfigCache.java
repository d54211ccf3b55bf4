/*
 * Keeps each user's attributes in memory and hands out copies, so callers never iterate the live
 * maps.
 */
package config;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import cache.CachedEntry;

/**
 * The device cache of user attributes: app user id -> (attribute key -> CachedEntry). The
 * instance is the lock its callers hold while they read and write it.
 */
public class LocalConfigCache {
    protected final Map<String, Map> users = new HashMap<>();

    /** A copy of every user's attributes. */
    public synchronized Map getConfig() {
        Map copy = new LinkedHashMap();
        for (Map.Entry<String, Map> entry : users.entrySet()) {
            // Both levels of maps are copied, but the CachedEntry values themselves are shared
            // with the cache.
            copy.put(entry.getKey(), new LinkedHashMap(entry.getValue()));
        }
        return copy;
    }

    /** Only the attributes the backend does not have yet. */
    public static Map filterAttributes(String appUserId, Map attributes) {
        Map unsynced = new LinkedHashMap();
        for (Map.Entry entry : (Iterable<Map.Entry>) attributes.entrySet()) {
            // Keeps only entries whose expired flag is false, in input order; every value must be
            // a CachedEntry, or the cast throws.
            if (!((CachedEntry) entry.getValue()).expired) {
                unsynced.put(entry.getKey(), entry.getValue());
            }
        }
        return unsynced;
    }
}
