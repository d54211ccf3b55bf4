/*
 * An immutable parameter object for a biometric migration; each field is set once in the
 * constructor.
 */
package n7;

import android.content.SharedPreferences;

/**
 * A biometric migration under way: the stored values, the prefix of their backup entries, the
 * storage config, who gets the outcome (callback) and the plugin.
 */
public final class BiometricMigration {
    /**
     * The preferences that hold the stored values being migrated.
     */
    public final SharedPreferences values;
    /**
     * The prefix under which the backup entries of those values are named.
     */
    public final String backupPrefix;
    public final i5.StorageConfig config;
    public final StorageCallback callback;
    public final SecureStorage plugin;

    public BiometricMigration(SharedPreferences values, String backupPrefix, i5.StorageConfig config, StorageCallback callback, SecureStorage plugin) {
        this.values = values;
        this.backupPrefix = backupPrefix;
        this.config = config;
        this.callback = callback;
        this.plugin = plugin;
    }
}
