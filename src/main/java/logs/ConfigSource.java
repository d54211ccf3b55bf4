/*
 * Adds nothing to StoreProvider; the store helper passes straight to its constructor.
 */
package logs;

import models.StoreProvider;

/**
 * The backend the attribute manager posts to, under the name its constructor takes.
 */
public class ConfigSource extends StoreProvider {
    public ConfigSource(Object storeHelper) {
        super(storeHelper);
    }
}
