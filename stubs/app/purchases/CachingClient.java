package app.purchases;

import common.ResultCache;

/**
 * Stand-in for the purchases backend client: its call cache.
 */
public class CachingClient {
    public final ResultCache cache;

    public CachingClient(ResultCache cache) {
        this.cache = cache;
    }
}
