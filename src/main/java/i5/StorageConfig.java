/*
 * Immutable bundle passed around whole; values is the SharedPreferences store itself, not a copy
 * of its entries, and the two algorithm names are plain strings kept as given.
 */
package i5;

import android.content.SharedPreferences;

/** Storage config: the stored values, and the key and storage algorithms now in use. */
public final class StorageConfig {
    public final SharedPreferences values;
    public final String keyAlgorithm;
    public final String storageAlgorithm;

    public StorageConfig(SharedPreferences values, String keyAlgorithm, String storageAlgorithm) {
        this.values = values;
        this.keyAlgorithm = keyAlgorithm;
        this.storageAlgorithm = storageAlgorithm;
    }
}
