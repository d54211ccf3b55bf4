/*
 * Abstracts creating a JCE engine from an algorithm and provider; the CIPHER implementation
 * returns a javax.crypto.Cipher and lets NoSuchAlgorithmException or NoSuchPaddingException escape
 * as GeneralSecurityException.
 */
package crypto;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Cipher;

/** Wraps a JCE getInstance(algorithm, provider) call; a null provider means the default one. */
public interface EngineFactory {
    EngineFactory CIPHER = (algorithm, provider) ->
            provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);

    Object create(String algorithm, Provider provider) throws GeneralSecurityException;
}
