package common;

import java.util.List;

import app.purchases.RequestCallback;
import models.OfferingIdentifier;

/**
 * Stand-in for the purchases backend's log-in call. No server is here, so the call fails as
 * unreachable and every joined caller hears that error.
 */
public final class CacheKey extends b8.t_2 {
    public final String appUserId;
    public final String newAppUserId;
    public final ResultCache cache;
    public final List key;

    public CacheKey(String appUserId, String newAppUserId, ResultCache cache, List key, int kind) {
        this.appUserId = appUserId;
        this.newAppUserId = newAppUserId;
        this.cache = cache;
        this.key = key;
    }

    @Override
    public void run() {
        Exception error = new java.io.IOException("purchases backend unreachable: /subscribers/identify");
        for (Object item : cache.take(key)) {
            ((OfferingIdentifier) ((lang.KeyValuePair) item).value).onError(error);
        }
    }
}
