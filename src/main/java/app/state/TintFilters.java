/*
 * Returns one shared PorterDuffColorFilter for each colour and mode pair, creating it on a miss.
 */
package app.state;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.LruCache;

/**
 * Colour filters are shared per colour and mode, since the same few tints recur.
 */
public final class TintFilters {
    /**
     * Holds at most 6 filters; adding a seventh evicts the least recently used one.
     */
    private static final LruCache<Integer, PorterDuffColorFilter> CACHE = new LruCache<>(6);

    private TintFilters() {
    }

    public static PorterDuffColorFilter colorFilter(int color, PorterDuff.Mode mode) {
        int key = (31 + color) * 31 + mode.hashCode();
        PorterDuffColorFilter filter = CACHE.get(key);
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            CACHE.put(key, filter);
        }
        return filter;
    }
}
