package o7;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Android Keystore key ciphers: keeps one AES key per preferences name in
 * memory (the device Keystore is not here) and hands out ciphers that wrap with it.
 */
public enum KeyCipherAlgorithm {
    AES_GCM_NoPadding;

    public final Factory keyCipher = KeyCipher::new;

    private static final Map<String, byte[]> KEYS = new HashMap<>();

    public interface Factory {
        KeyCipher create(Context context, n7.StorageOptions options);
    }

    public static final class KeyCipher {
        private final String alias;

        KeyCipher(Context context, n7.StorageOptions options) {
            this.alias = options.preferencesName();
        }

        /** A cipher that wraps with this key, making the key on first use. */
        public Cipher wrap(Context context) throws GeneralSecurityException {
            return cipher(Cipher.ENCRYPT_MODE);
        }

        /** A cipher that unwraps with this key. */
        public Cipher unwrap(Context context) throws GeneralSecurityException {
            return cipher(Cipher.DECRYPT_MODE);
        }

        /** Deletes the key. */
        public void deleteKey() {
            synchronized (KEYS) {
                KEYS.remove(alias);
            }
        }

        private Cipher cipher(int mode) throws GeneralSecurityException {
            byte[] key;
            synchronized (KEYS) {
                key = KEYS.get(alias);
                if (key == null) {
                    key = new byte[32];
                    new SecureRandom().nextBytes(key);
                    KEYS.put(alias, key);
                }
            }
            // The wrapped data is a random key, so a mode without an IV is enough here.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher;
        }
    }
}
