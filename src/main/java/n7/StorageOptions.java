/*
 * Wraps the Dart-side option map and derives from it the namespace and the name of the preferences
 * file that holds the wrapped key.
 */
package n7;

import java.util.Map;

/**
 * Storage options as the Dart side sends them. With a "storageNamespace" the wrapped key
 * lives in its own preferences file.
 */
public final class StorageOptions {
    static final String BASE_NAME = "FlutterSecureKeyStorage";

    public final Map options;

    public StorageOptions(Map options) {
        this.options = options;
    }

    /** The namespace named in the options, or the default one. */
    public String namespace() {
        Object namespace = options.get("storageNamespace");
        // A key that maps to null also gives "default".
        return namespace != null ? namespace.toString() : "default";
    }

    /** Preferences file that holds the wrapped key for these options. */
    public String preferencesName() {
        // Example: storageNamespace "work" gives FlutterSecureKeyStorage_work; no such key gives
        // FlutterSecureKeyStorage; a key mapped to null gives FlutterSecureKeyStorage_default.
        return hasNamespace() ? BASE_NAME + "_" + namespace() : BASE_NAME;
    }

    /** Whether the options name a namespace. */
    public boolean hasNamespace() {
        return options.containsKey("storageNamespace");
    }
}
