/*
 * Records each customer info update into the one static store that all instances share.
 */
package models;

import java.util.Date;
import java.util.Set;

/**
 * Keeps the customer info updates; defaultStore holds the last one.
 */
public class ConfigSource {
    public static ConfigStore defaultStore = new ConfigStore();

    public void update(Date date, Set active, Set all, ConfigMessage message) {
        // Locking on the class keeps two updates from interleaving their four field writes.
        synchronized (ConfigSource.class) {
            defaultStore.date = date;
            defaultStore.active = active;
            defaultStore.all = all;
            defaultStore.message = message;
        }
    }
}
