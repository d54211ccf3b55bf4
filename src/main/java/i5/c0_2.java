package i5;

import android.content.SharedPreferences;

/** Storage config: a = the stored values, b/c = the key and storage algorithms now in use. */
public final class c0_2 {
    public final SharedPreferences a;
    public final String b;
    public final String c;

    public c0_2(SharedPreferences values, String keyAlgorithm, String storageAlgorithm) {
        this.a = values;
        this.b = keyAlgorithm;
        this.c = storageAlgorithm;
    }
}
