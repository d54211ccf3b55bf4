/*
 * Owns a single Cache whose map iterates entries in insertion order, as LinkedHashMap does.
 */
package preload;

import java.util.LinkedHashMap;
import java.util.Map;

/** The preloader: cache.entries maps each uri to its PreloadEntry. */
public final class PreloadSource {
    public final Cache cache = new Cache();

    public static final class Cache {
        /**
         * Raw map, so keys and values are unchecked and readers must cast them.
         */
        public final Map entries = new LinkedHashMap();
    }
}
