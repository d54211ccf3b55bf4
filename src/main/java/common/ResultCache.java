/*
 * Joins identical backend calls by key. The first cacheDataList for a key stores a new waiting
 * list and enqueues the call with its delay; later ones only append, and the call's run collects
 * everyone with take. Example: calls 1 and 2 with key K leave [f1, f2] and one queued call, and
 * take(K) returns both and removes K.
 */
package common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The purchases backend's call cache: identical calls in flight are joined, so only the first is
 * sent through the backend (a type-2 SecureStoreHelper) and every caller hears its answer.
 */
public class ResultCache {
    /**
     * Maps a key to the list of waiting callback pairs; a key is present only while its call is
     * outstanding.
     */
    public final Map callbacks = new HashMap();
    public final Object scheduler;
    public final app.util.SecureStoreHelper backend;

    // The calls run on the backend's own dispatcher.
    public ResultCache(app.util.SecureStoreHelper backend) {
        this.backend = backend;
        this.scheduler = backend.primary;
    }

    public void cacheDataList(Map callbacks, CacheKey call, Object scheduler, List key, lang.KeyValuePair functions, ReplacementMode delay) {
        List waiting = (List) callbacks.get(key);
        if (waiting != null) {
            waiting.add(functions);
            return;
        }
        waiting = new ArrayList();
        waiting.add(functions);
        callbacks.put(key, waiting);
        ((app.util.SharedHolder) scheduler).enqueue(call, delay);
    }

    /** The callers waiting on the call for key; the key is free for a new call afterwards. */
    public List take(List key) {
        synchronized (this) {
            List waiting = (List) callbacks.remove(key);
            // A missing key yields an empty list, so a caller can loop over the result without a
            // null check.
            return waiting == null ? new ArrayList() : waiting;
        }
    }
}
