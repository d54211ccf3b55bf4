/*
 * A queued backend call that posts a log-in, with the current and new app user ids, to
 * /subscribers/identify, then passes the outcome to every caller ResultCache joined under key. The
 * HTTP client and headers come from the cache's backend. Both success and failure drain the
 * waiters through take, so the next identical call starts fresh.
 */
package common;

import java.util.List;
import java.util.Map;

import app.purchases.RequestCallback;
import models.OfferingIdentifier;

/**
 * The purchases backend's log-in call: sent once through the backend's HTTP client, then every
 * caller joined in the ResultCache hears the customer info or the error.
 */
public final class CacheKey extends b8.BackendCall {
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
        Map.Entry answer;
        try {
            // Map.of throws NullPointerException if either id is null, before any request is made.
            answer = (Map.Entry) ((b8.HttpClient) cache.backend.tertiary).performRequest("/subscribers/identify",
                    Map.of("app_user_id", appUserId, "new_app_user_id", newAppUserId), (Map) cache.backend.quaternary);
        } catch (java.io.IOException error) {
            // On IOException, each waiter's value side gets the error and nothing is delivered.
            for (Object item : cache.take(key)) {
                ((OfferingIdentifier) ((lang.KeyValuePair) item).value).onError(error);
            }
            return;
        }
        // The answer is (status, customer info): 201 Created means the new user was created.
        for (Object item : cache.take(key)) {
            ((RequestCallback) ((lang.KeyValuePair) item).first).deliver(answer.getValue(), answer.getKey().equals(201));
        }
    }
}
