/*
 * Holds the secure storage plugin's config, context and current storage cipher, and performs the
 * preference writes around them: recording the algorithms in use, clearing a pending migration,
 * wiping all values, and writing a map of values encrypted. Ciphers makes storage ciphers from the
 * current options and the Keystore key cipher from the saved ones, so a migration can move data
 * from the old key to the new one.
 */
package n7;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Core of the secure storage: its config, the app context, the storage cipher in use and how
 * storage and key ciphers are made.
 */
public class SecureStorage {
    /**
     * Preference keys written into config.values beside the stored entries.
     */
    static final String KEY_ALGORITHM_MARKER = "FlutterSecureSAlgorithmKey";
    static final String STORAGE_ALGORITHM_MARKER = "FlutterSecureSAlgorithmStorage";
    static final String MIGRATION_MARKER = "FlutterSecureSMigrationPending";

    public final Config config;
    public final Context context;
    /**
     * Null until assigned; deleteAll checks for null before calling b.
     */
    public o7.f_2 storageCipher;
    public final Ciphers ciphers;

    public SecureStorage(Context context, Config config, Ciphers ciphers) {
        this.context = context;
        this.config = config;
        this.ciphers = ciphers;
    }

    /** Asks the user to unlock cipher; the outcome goes to callback. */
    public void authenticate(Cipher cipher, f_2 callback) {
        Biometrics.authenticate(cipher, callback);
    }

    /** Records the algorithms of config as the ones the stored data uses. */
    public void saveAlgorithms(i5.StorageConfig config) {
        // Both keys go in one edit, so commit() writes them together.
        config.values.edit().putString(KEY_ALGORITHM_MARKER, config.keyAlgorithm)
                .putString(STORAGE_ALGORITHM_MARKER, config.storageAlgorithm).commit();
    }

    /** Deletes every stored value and the wrapped key, then reports to callback. */
    public void deleteAll(i5.StorageConfig config, StorageCallback callback) {
        // The values are cleared and committed before the cipher's key is dropped, and the
        // callback then receives null as its result.
        config.values.edit().clear().commit();
        if (storageCipher != null) {
            storageCipher.b(context);
        }
        callback.c(null);
    }

    /** The data of config is settled: no migration is pending any more. */
    public static void clearMigrationPending(i5.StorageConfig config) {
        config.values.edit().remove(MIGRATION_MARKER).commit();
    }

    /** Stores every value of data (key to plain text) in prefs, encrypted with cipher. */
    public static void storeEncrypted(Map<String, String> data, SharedPreferences prefs, o7.f_2 cipher) throws Exception {
        SharedPreferences.Editor editor = prefs.edit();
        // Iterates over a copy of the entries, fixed when the loop starts.
        for (Map.Entry<String, String> entry : new ArrayList<>(data.entrySet())) {
            // A null value throws here, before commit, so no value from this call is written.
            byte[] encrypted = cipher.a(entry.getValue().getBytes(StandardCharsets.UTF_8));
            // Flag 0 is Base64.DEFAULT, which wraps the encoded text in lines.
            editor.putString(entry.getKey(), Base64.encodeToString(encrypted, 0));
        }
        // All values share one editor and one commit(), and a false result becomes an exception
        // for the caller.
        if (!editor.commit()) {
            throw new IllegalStateException("Could not write the re-encrypted values");
        }
    }

    /** The prefix of the value entries, whether to delete all when a migration fails, biometric. */
    public static final class Config {
        public final String valuePrefix;
        public final boolean resetOnError;
        private final boolean biometric;

        public Config(String valuePrefix, boolean resetOnError, boolean biometric) {
            this.valuePrefix = valuePrefix;
            this.resetOnError = resetOnError;
            this.biometric = biometric;
        }

        public boolean isBiometric() {
            return biometric;
        }
    }

    /**
     * Makes storage ciphers for options; saved are the options the stored data was written with.
     * hasKeystoreKey() tells whether their key sits in the Keystore.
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
        public o7.f_2 createStorageCipher(Context context, Cipher cipher) throws Exception {
            // Uses the current options, while savedKeyCipher uses the saved ones.
            return new app.util.SecureStoreHelper(context, cipher, options);
        }

        public boolean hasKeystoreKey() {
            return keystoreKey;
        }

        /** The Keystore key cipher of the saved options: the old key a migration deletes. */
        public o7.KeyCipherAlgorithm.KeyCipher savedKeyCipher(Context context) {
            // Always built from the AES_GCM_NoPadding key cipher algorithm, using the saved
            // options.
            return o7.KeyCipherAlgorithm.AES_GCM_NoPadding.keyCipher.create(context, saved);
        }
    }
}
