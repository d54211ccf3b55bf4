package n7;

import android.content.SharedPreferences;

/**
 * A biometric migration under way: c = the stored values, d = prefix of their backup entries,
 * e = the storage config, f = who gets the outcome, g = the plugin.
 */
public final class d_2 {
    public final SharedPreferences c;
    public final String d;
    public final i5.StorageConfig e;
    public final l_2 f;
    public final h_2 g;

    public d_2(SharedPreferences values, String backupPrefix, i5.StorageConfig config, l_2 callback, h_2 plugin) {
        this.c = values;
        this.d = backupPrefix;
        this.e = config;
        this.f = callback;
        this.g = plugin;
    }
}
