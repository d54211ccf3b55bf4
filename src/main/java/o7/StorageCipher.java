package o7;

import android.content.Context;

/** Storage cipher: encrypts and decrypts stored values; deleteKey() forgets its key. */
public interface StorageCipher {
    byte[] encrypt(byte[] plaintext) throws Exception;

    byte[] decrypt(byte[] data) throws Exception;

    void deleteKey(Context context);
}
