package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

    /** Records what a storage callback heard. */
    static final class Outcome implements a6.e_2 {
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

    @After
    public void refuseBiometrics() {
        n7.Biometrics.accept = false;
    }

    private static Cipher wrapping(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(new byte[16], "AES"));
        return cipher;
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private n7.h_2 plugin(boolean resetOnError) {
        return new n7.h_2(context, new n7.h_2.Config("p_", resetOnError, true),
                new n7.h_2.Ciphers(new n7.i_2(new HashMap<>()), false));
    }

    @Test
    public void freshKeyIsWrappedStoredReusedAndReset() throws Exception {
        n7.i_2 options = new n7.i_2(new HashMap<>());
        SecureStoreHelper first = new SecureStoreHelper(context, wrapping(Cipher.ENCRYPT_MODE), options);
        byte[] sealed = first.a("secret".getBytes(StandardCharsets.UTF_8));
        assertEquals(12 + 6 + 16, sealed.length);
        assertEquals("secret", text(first.d(sealed)));

        SharedPreferences keyPrefs = context.getSharedPreferences(options.c(), 0);
        assertEquals(java.util.Set.of(KEY_NAME), keyPrefs.getAll().keySet());
        SecureStoreHelper second = new SecureStoreHelper(context, wrapping(Cipher.DECRYPT_MODE), options);
        assertEquals("secret", text(second.d(sealed)));

        second.b(context);
        assertFalse(keyPrefs.contains(KEY_NAME));
    }

    @Test
    public void biometricMigrationReencryptsDropsBackupAndUpdatesMarkers() throws Exception {
        values.edit().putString("backup_p_k", "old").commit();
        i5.c0_2 config = new i5.c0_2(values, "AES_GCM_NoPadding", "AES_GCM_NoPadding");
        n7.h_2 plugin = plugin(false);
        HashMap<String, String> data = new HashMap<>(Map.of("p_k", "v"));
        Cipher cipher = wrapping(Cipher.ENCRYPT_MODE);

        new SecureStoreHelper(new n7.d_2(values, "backup_", config, outcome, plugin), cipher, data, null).c(cipher);

        assertTrue(outcome.done);
        assertEquals("v", text(plugin.d.d(Base64.decode(values.getString("p_k", null), 0))));
        assertFalse(values.contains("backup_p_k"));
        assertEquals("AES_GCM_NoPadding", values.getString("FlutterSecureSAlgorithmKey", null));
    }

    @Test
    public void failedMigrationKeepsBackupAndReports() {
        values.edit().putString("backup_p_k", "old").commit();
        n7.h_2 plugin = plugin(false);
        n7.d_2 migration = new n7.d_2(values, "backup_", new i5.c0_2(values, "a", "b"), outcome, plugin);
        Cipher notInitialised = null;
        try {
            notInitialised = Cipher.getInstance("AES/ECB/PKCS5Padding");
        } catch (Exception e) {
            throw new AssertionError(e);
        }

        new SecureStoreHelper(migration, notInitialised, new HashMap<>(Map.of("p_k", "v")), null).c(notInitialised);

        assertNotNull(outcome.error);
        assertFalse(outcome.done);
        assertTrue(values.contains("backup_p_k"));
        assertFalse(values.contains("p_k"));
        assertNull(plugin.d);
    }

    @Test
    public void relocatedKeyMovesToTheNamespacedLocation() throws Exception {
        n7.i_2 oldOptions = new n7.i_2(new HashMap<>());
        byte[] sealed = new SecureStoreHelper(context, wrapping(Cipher.ENCRYPT_MODE), oldOptions)
                .a("kept".getBytes(StandardCharsets.UTF_8));
        n7.i_2 options = new n7.i_2(new HashMap<>(Map.of("storageNamespace", "ns")));
        n7.Biometrics.accept = true;

        new SecureStoreHelper(plugin(false), options, wrapping(Cipher.DECRYPT_MODE), outcome, 15)
                .c(wrapping(Cipher.DECRYPT_MODE));

        assertTrue(outcome.done);
        Cipher unwrap = o7.b_2.AES_GCM_NoPadding.a.a(context, options).unwrap(context);
        assertEquals("kept", text(new SecureStoreHelper(context, unwrap, options).d(sealed)));
    }

    @Test
    public void refusedSecondPromptLeavesTheNewLocationEmpty() throws Exception {
        new SecureStoreHelper(context, wrapping(Cipher.ENCRYPT_MODE), new n7.i_2(new HashMap<>()));
        n7.i_2 options = new n7.i_2(new HashMap<>(Map.of("storageNamespace", "other")));

        new SecureStoreHelper(plugin(false), options, wrapping(Cipher.DECRYPT_MODE), outcome, 15)
                .c(wrapping(Cipher.DECRYPT_MODE));

        assertNotNull(outcome.error);
        assertFalse(context.getSharedPreferences(options.c(), 0).contains(KEY_NAME));
    }

    @Test
    public void algorithmChangeFailureReportsOrResets() {
        values.edit().putString("p_k", "x").commit();
        i5.c0_2 config = new i5.c0_2(values, "a", "b");

        new SecureStoreHelper(plugin(false), config, outcome, "RSA to AES", 16).o(new Exception("bad"));
        assertTrue(outcome.error.getMessage().contains("RSA to AES"));
        assertTrue(values.contains("p_k"));

        Outcome reset = new Outcome();
        new SecureStoreHelper(plugin(true), config, reset, "RSA to AES", 16).o(new Exception("bad"));
        assertTrue(reset.done);
        assertTrue(values.getAll().isEmpty());
    }
}
