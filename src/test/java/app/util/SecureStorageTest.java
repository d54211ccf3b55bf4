/*
 * Tests SecureStoreHelper's secure storage roles against SharedPreferences under Robolectric: a
 * wrapped data key that is stored and reused, moving stored values to a new cipher after a
 * biometric prompt, relocating a wrapped key into a namespaced store, and a failed algorithm
 * change. Wrapping ciphers come either from wrapping(), a plain AES cipher, or from the AES_GCM
 * key cipher of the options in use. Each flow ends in Outcome, which tells success from failure.
 */
package app.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecureStorageTest {
    private static final String KEY_NAME = "BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK";

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences values = context.getSharedPreferences("values", 0);
    private final Outcome outcome = new Outcome();

    /**
     * Receives the end of a flow: success through c, which ignores the result, or failure through
     * o, which keeps the exception.
     */
    static final class Outcome implements a6.RelocationCallback {
        boolean done;
        Exception error;

        @Override
        public void c(Object result) {
            done = true;
        }

        @Override
        public void o(Exception e) {
            error = e;
        }
    }

    /**
     * Resets the biometric switch after each test so one test's acceptance does not carry into the
     * next.
     */
    @After
    public void refuseBiometrics() {
        n7.Biometrics.accept = false;
    }

    /**
     * With mode 0 the cipher stays uninitialised, and any use of it throws IllegalStateException;
     * the failed-migration test relies on that.
     */
    private static Cipher wrapping(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        if (mode != 0) {
            cipher.init(mode, new SecretKeySpec(new byte[16], "AES"));
        }
        return cipher;
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Config carries the 'p_' prefix the stored keys use and the reset-on-error switch; both
     * option sets are empty.
     */
    private n7.SecureStorage plugin(boolean resetOnError) {
        return new n7.SecureStorage(context, new n7.SecureStorage.Config("p_", resetOnError, true),
                new n7.SecureStorage.Ciphers(new n7.StorageOptions(new HashMap<>()), new n7.StorageOptions(new HashMap<>()), false));
    }

    /**
     * Seeds a backup copy of 'p_k' first, then builds the migration over the same preferences with
     * 'backup_' as backup prefix, the new cipher, the values to rewrite and the old cipher.
     */
    private SecureStoreHelper migration(Cipher cipher, n7.SecureStorage plugin, o7.f_2 oldCipher) {
        values.edit().putString("backup_p_k", "old").commit();
        n7.BiometricMigration state = new n7.BiometricMigration(values, "backup_", new i5.StorageConfig(values, "AES_GCM", "AES_GCM"), outcome, plugin);
        return new SecureStoreHelper(state, cipher, new HashMap<>(Map.of("p_k", "v")), oldCipher);
    }

    @Test
    public void freshKeyIsWrappedStoredReusedAndReset() throws Exception {
        n7.StorageOptions options = new n7.StorageOptions(new HashMap<>());
        SecureStoreHelper first = new SecureStoreHelper(context, wrapping(Cipher.ENCRYPT_MODE), options);
        byte[] sealed = first.a("secret".getBytes(StandardCharsets.UTF_8));
        // For the 6 bytes of 'secret' the sealed output is 12 + 6 + 16 = 34 bytes long.
        assertEquals(12 + 6 + 16, sealed.length);

        // Exactly one entry, KEY_NAME, must sit in the options' preferences; a second helper on
        // the same options has to reuse it to open the first one's output.
        SharedPreferences keyPrefs = context.getSharedPreferences(options.preferencesName(), 0);
        assertEquals(java.util.Set.of(KEY_NAME), keyPrefs.getAll().keySet());
        SecureStoreHelper second = new SecureStoreHelper(context, wrapping(Cipher.DECRYPT_MODE), options);
        assertEquals("secret", text(second.d(sealed)));

        second.b(context);
        assertFalse(keyPrefs.contains(KEY_NAME));
    }

    @Test
    public void biometricMigrationReencryptsDropsBackupAndOldKeyAndTheNextStartReadsIt() throws Exception {
        n7.StorageOptions saved = new n7.StorageOptions(new HashMap<>());
        n7.StorageOptions current = new n7.StorageOptions(new HashMap<>(Map.of("storageNamespace", "ns")));
        SecureStoreHelper oldCipher = new SecureStoreHelper(context, o7.KeyCipherAlgorithm.AES_GCM_NoPadding.keyCipher.create(context, saved).wrap(context), saved);
        n7.SecureStorage plugin = new n7.SecureStorage(context, new n7.SecureStorage.Config("p_", false, true), new n7.SecureStorage.Ciphers(current, saved, true));
        Cipher cipher = o7.KeyCipherAlgorithm.AES_GCM_NoPadding.keyCipher.create(context, current).wrap(context);
        // The old cipher works with the saved options, while the new one belongs to the current
        // options with namespace 'ns'; the plugin is given both.
        migration(cipher, plugin, oldCipher).c(cipher);

        assertTrue(outcome.done);
        assertFalse(values.contains("backup_p_k"));
        assertEquals("AES_GCM", values.getString("FlutterSecureSAlgorithmKey", null));
        assertFalse(context.getSharedPreferences(saved.preferencesName(), 0).contains(KEY_NAME));
        // The next start unwraps the data key with the current Keystore key, which step 8 kept.
        Cipher unwrap = o7.KeyCipherAlgorithm.AES_GCM_NoPadding.keyCipher.create(context, current).unwrap(context);
        // The stored 'p_k' is Base64 text, decoded with flag 0 (DEFAULT); a helper on the current
        // options must open it to 'v'.
        assertEquals("v", text(new SecureStoreHelper(context, unwrap, current).d(Base64.decode(values.getString("p_k", null), 0))));
    }

    @Test
    public void failedMigrationKeepsBackupAndReports() throws Exception {
        n7.SecureStorage plugin = plugin(false);
        // Both ciphers are uninitialised, so the rewrite fails: the error is reported, the backup
        // stays, nothing lands under 'p_k' and the plugin keeps no storage cipher.
        migration(wrapping(0), plugin, null).c(wrapping(0));

        assertNotNull(outcome.error);
        assertFalse(outcome.done);
        assertTrue(values.contains("backup_p_k"));
        assertFalse(values.contains("p_k"));
        assertNull(plugin.storageCipher);
    }

    @Test
    public void relocatedKeyMovesToTheNamespacedLocationOnceTheSecondPromptPasses() throws Exception {
        // A key is first made under the default options so that the relocation has something to
        // move.
        byte[] sealed = new SecureStoreHelper(context, wrapping(Cipher.ENCRYPT_MODE), new n7.StorageOptions(new HashMap<>()))
                .a("kept".getBytes(StandardCharsets.UTF_8));
        n7.StorageOptions options = new n7.StorageOptions(new HashMap<>(Map.of("storageNamespace", "ns")));
        SecureStoreHelper relocation = new SecureStoreHelper(plugin(false), options, wrapping(Cipher.DECRYPT_MODE), outcome, 15);

        // With biometrics refused, the first attempt reports an error and nothing is written under
        // the namespaced options.
        relocation.c(wrapping(Cipher.DECRYPT_MODE));
        assertNotNull(outcome.error);
        assertFalse(context.getSharedPreferences(options.preferencesName(), 0).contains(KEY_NAME));

        // Once the prompt is accepted the retry succeeds, and the key under the namespaced options
        // still opens data sealed before the move.
        n7.Biometrics.accept = true;
        relocation.c(wrapping(Cipher.DECRYPT_MODE));
        assertTrue(outcome.done);
        Cipher unwrap = o7.KeyCipherAlgorithm.AES_GCM_NoPadding.keyCipher.create(context, options).unwrap(context);
        assertEquals("kept", text(new SecureStoreHelper(context, unwrap, options).d(sealed)));
    }

    @Test
    public void algorithmChangeFailureResetsWhenAsked() {
        values.edit().putString("p_k", "x").commit();
        i5.StorageConfig config = new i5.StorageConfig(values, "a", "b");

        // With reset-on-error set, handing in an exception is expected to end in success with
        // every stored value cleared.
        new SecureStoreHelper(plugin(true), config, outcome, "RSA to AES", 16).o(new Exception("bad"));
        assertTrue(outcome.done);
        assertTrue(values.getAll().isEmpty());
    }
}
