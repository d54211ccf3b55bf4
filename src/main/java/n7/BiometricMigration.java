package n7;

import android.content.SharedPreferences;

/**
 * A biometric migration under way: c = the stored values, d = prefix of their backup entries,
 * e = the storage config, f = who gets the outcome, g = the plugin.
 */
public final class BiometricMigration {
    public final SharedPreferences c;
    public final String d;
    public final i5.StorageConfig e;
    public final StorageCallback f;
    public final SecureStorage g;

    public BiometricMigration(SharedPreferences values, String backupPrefix, i5.StorageConfig config, StorageCallback callback, SecureStorage plugin) {
        this.c = values;
        this.d = backupPrefix;
        this.e = config;
        this.f = callback;
        this.g = plugin;
    }
}
