/*
 * Cipher instances are not thread-safe, so each thread builds its own on its first get; a failed
 * lookup stores null for that thread and is not retried there.
 */
package ciphers;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/** One AES-GCM-SIV cipher per thread; null where no provider offers it (a plain JDK has none). */
public final class AesGcmSivCipherCache {
    public static final ThreadLocal<Cipher> LOCAL_CIPHER = ThreadLocal.withInitial(() -> {
        try {
            return Cipher.getInstance("AES/GCM-SIV/NoPadding");
        } catch (GeneralSecurityException e) {
            return null;
        }
    });
}
