/*
 * A three-method cipher contract; SecureStorage calls a to encrypt values and b when deleting.
 */
package o7;

import android.content.Context;

/** Storage cipher: encrypts and decrypts stored values; b() forgets its key. */
public interface f_2 {
    byte[] a(byte[] plaintext) throws Exception;

    byte[] d(byte[] data) throws Exception;

    void b(Context context);
}
