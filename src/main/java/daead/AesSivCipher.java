/*
 * Wraps Tink's AesSiv so every ciphertext carries a fixed output prefix: encryption puts the
 * prefix in front of the SIV output, and decryption removes it before Tink verifies and decrypts.
 */
package daead;

import aessivserial.PrefixedAead;

import bytes.ImmutableBytes;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.subtle.AesSiv;

import java.security.GeneralSecurityException;

/** Deterministic AEAD (RFC 5297 AES-SIV, done by Tink) whose ciphertexts start with the key's prefix. */
public final class AesSivCipher implements DeterministicAead {
    private final AesSiv cipher;
    private final byte[] prefix;

    /**
     * AesSiv rejects key lengths it does not support, so a bad key fails here with
     * GeneralSecurityException.
     */
    public AesSivCipher(byte[] key, ImmutableBytes outputPrefix) throws GeneralSecurityException {
        this.cipher = new AesSiv(key);
        this.prefix = outputPrefix.toArray();
    }

    @Override
    public byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // The same plaintext and associated data always give the same bytes, which is what
        // deterministic encryption means.
        return PrefixedAead.addPrefix(prefix, cipher.encryptDeterministically(plaintext, associatedData));
    }

    @Override
    public byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        return cipher.decryptDeterministically(PrefixedAead.stripPrefix(prefix, ciphertext), associatedData);
    }
}
