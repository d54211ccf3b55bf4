package n7;

import java.util.Map;

/**
 * Storage options as the Dart side sends them (o). With a "storageNamespace" the wrapped key
 * lives in its own preferences file.
 */
public final class StorageOptions {
    static final String BASE_NAME = "FlutterSecureKeyStorage";

    public final Map o;

    public StorageOptions(Map options) {
        this.o = options;
    }

    /** The namespace named in the options, or the default one. */
    public String b() {
        Object namespace = o.get("storageNamespace");
        return namespace != null ? namespace.toString() : "default";
    }

    /** Preferences file that holds the wrapped key for these options. */
    public String c() {
        return f() ? BASE_NAME + "_" + b() : BASE_NAME;
    }

    /** Whether the options name a namespace. */
    public boolean f() {
        return o.containsKey("storageNamespace");
    }
}
