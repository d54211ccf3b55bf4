/*
 * Wraps a name in a new ConfigKey on every call, with no caching.
 */
package keys;

import remote.ConfigKey;

public final class KeyFactory {
    private KeyFactory() {
    }

    public static ConfigKey fromString(String name) {
        return new ConfigKey(name);
    }
}
