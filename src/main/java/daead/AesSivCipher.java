package daead;

import bytes.ImmutableBytes;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.subtle.AesSiv;

import java.security.GeneralSecurityException;
import java.util.Arrays;

/** Deterministic AEAD (RFC 5297 AES-SIV, done by Tink) whose ciphertexts start with the key's prefix. */
public final class AesSivCipher implements DeterministicAead {
    private final AesSiv cipher;
    private final byte[] prefix;

    public AesSivCipher(byte[] key, ImmutableBytes outputPrefix) throws GeneralSecurityException {
        this.cipher = new AesSiv(key);
        this.prefix = outputPrefix.toArray();
    }

    @Override
    public byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        byte[] ciphertext = cipher.encryptDeterministically(plaintext, associatedData);
        byte[] out = Arrays.copyOf(prefix, prefix.length + ciphertext.length);
        System.arraycopy(ciphertext, 0, out, prefix.length, ciphertext.length);
        return out;
    }

    @Override
    public byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        if (ciphertext.length < prefix.length
                || !Arrays.equals(prefix, Arrays.copyOf(ciphertext, prefix.length))) {
            throw new GeneralSecurityException("Decryption failed (OutputPrefix mismatch)");
        }
        return cipher.decryptDeterministically(Arrays.copyOfRange(ciphertext, prefix.length, ciphertext.length), associatedData);
    }
}
