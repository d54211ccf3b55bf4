/*
 * Pairs a SharedPreferences store with the two key names used in it, each built from keyPrefix
 * only on first access. For example, prefix "app" yields "app.productEntitlementMapping" and
 * "app.productEntitlementMappingLastUpdated".
 */
package cache;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Where the product entitlement mappings and the time they were written are kept. */
public final class EntitlementCache {
    public final SharedPreferences prefs;
    public final Lazy<String> keyMappings;
    public final Lazy<String> keyUpdated;

    public EntitlementCache(SharedPreferences prefs, String keyPrefix) {
        this.prefs = prefs;
        this.keyMappings = LazyKt.lazy(() -> keyPrefix + ".productEntitlementMapping");
        this.keyUpdated = LazyKt.lazy(() -> keyPrefix + ".productEntitlementMappingLastUpdated");
    }
}
