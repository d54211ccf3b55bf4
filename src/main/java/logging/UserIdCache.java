/*
 * Removes the cached user id from shared preferences under the configured key.
 */
package logging;

import android.content.SharedPreferences;

/** The locally cached copy of the user id backed up to block store. */
public final class UserIdCache {
    private final SharedPreferences prefs;
    private final String key;

    public UserIdCache(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public void clear() {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        prefs.edit().remove(key).apply();
    }
}
