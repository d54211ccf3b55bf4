package n7;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Core of the secure storage: a = its config, b = the app context, d = the storage cipher in
 * use, e = how storage and key ciphers are made.
 */
public class SecureStorage {
    static final String KEY_ALGORITHM_MARKER = "FlutterSecureSAlgorithmKey";
    static final String STORAGE_ALGORITHM_MARKER = "FlutterSecureSAlgorithmStorage";
    static final String MIGRATION_MARKER = "FlutterSecureSMigrationPending";

    public final Config a;
    public final Context b;
    public o7.f_2 d;
    public final Ciphers e;

    public SecureStorage(Context context, Config config, Ciphers ciphers) {
        this.b = context;
        this.a = config;
        this.e = ciphers;
    }

    /** Asks the user to unlock cipher; the outcome goes to callback. */
    public void a(Cipher cipher, f_2 callback) {
        Biometrics.authenticate(cipher, callback);
    }

    /** Records the algorithms of config as the ones the stored data uses. */
    public void B(i5.StorageConfig config) {
        config.values.edit().putString(KEY_ALGORITHM_MARKER, config.keyAlgorithm)
                .putString(STORAGE_ALGORITHM_MARKER, config.storageAlgorithm).commit();
    }

    /** Deletes every stored value and the wrapped key, then reports to callback. */
    public void e(i5.StorageConfig config, StorageCallback callback) {
        config.values.edit().clear().commit();
        if (d != null) {
            d.b(b);
        }
        callback.c(null);
    }

    /** The data of config is settled: no migration is pending any more. */
    public static void A(i5.StorageConfig config) {
        config.values.edit().remove(MIGRATION_MARKER).commit();
    }

    /** Stores every value of data (key to plain text) in prefs, encrypted with cipher. */
    public static void f(Map<String, String> data, SharedPreferences prefs, o7.f_2 cipher) throws Exception {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> entry : new ArrayList<>(data.entrySet())) {
            byte[] encrypted = cipher.a(entry.getValue().getBytes(StandardCharsets.UTF_8));
            editor.putString(entry.getKey(), Base64.encodeToString(encrypted, 0));
        }
        if (!editor.commit()) {
            throw new IllegalStateException("Could not write the re-encrypted values");
        }
    }

    /** c = prefix of the value entries, d = delete all when a migration fails, f() = biometric. */
    public static final class Config {
        public final String c;
        public final boolean d;
        private final boolean biometric;

        public Config(String valuePrefix, boolean resetOnError, boolean biometric) {
            this.c = valuePrefix;
            this.d = resetOnError;
            this.biometric = biometric;
        }

        public boolean f() {
            return biometric;
        }
    }

    /**
     * Makes storage ciphers for options; saved are the options the stored data was written with.
     * c() tells whether their key sits in the Keystore.
     */
    public static final class Ciphers {
        private final StorageOptions options;
        private final StorageOptions saved;
        private final boolean keystoreKey;

        public Ciphers(StorageOptions options, StorageOptions saved, boolean keystoreKey) {
            this.options = options;
            this.saved = saved;
            this.keystoreKey = keystoreKey;
        }

        /** Storage cipher whose data key is wrapped or unwrapped with cipher. */
        public o7.f_2 f(Context context, Cipher cipher) throws Exception {
            return new app.util.SecureStoreHelper(context, cipher, options);
        }

        public boolean c() {
            return keystoreKey;
        }

        /** The Keystore key cipher of the saved options: the old key a migration deletes. */
        public o7.b_2.KeyCipher g(Context context) {
            return o7.b_2.AES_GCM_NoPadding.a.a(context, saved);
        }
    }
}
