/*
 * Wraps an Aead so that each ciphertext is the key's prefix followed by the inner ciphertext.
 * encrypt adds the prefix after the inner call, and decrypt checks and removes it before the inner
 * call, so the inner Aead never sees prefixed bytes.
 */
package aessivserial;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import com.google.crypto.tink.Aead;

import proto.OutputPrefixType;

/** Puts the key's prefix before each ciphertext and only decrypts ciphertexts that carry it. */
public final class PrefixedAead implements Aead {
    private final Aead aead;
    public final OutputPrefixType outputPrefixType;
    private final byte[] prefix;

    public PrefixedAead(Aead aead, OutputPrefixType outputPrefixType, byte[] prefix) {
        this.aead = aead;
        this.outputPrefixType = outputPrefixType;
        this.prefix = prefix;
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        return addPrefix(prefix, aead.encrypt(plaintext, associatedData));
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // A prefix mismatch throws before the inner Aead runs.
        return aead.decrypt(stripPrefix(prefix, ciphertext), associatedData);
    }

    /** The output prefix followed by the ciphertext. */
    public static byte[] addPrefix(byte[] prefix, byte[] ciphertext) {
        // copyOf pads with zeros to the full length and arraycopy then fills the tail; a 5-byte
        // prefix and a 20-byte ciphertext give 25 bytes, with the ciphertext starting at offset 5.
        byte[] out = Arrays.copyOf(prefix, prefix.length + ciphertext.length);
        System.arraycopy(ciphertext, 0, out, prefix.length, ciphertext.length);
        return out;
    }

    /** The ciphertext after the output prefix; one that does not start with the prefix is refused. */
    public static byte[] stripPrefix(byte[] prefix, byte[] ciphertext) throws GeneralSecurityException {
        // The length is checked first because copyOf would pad a short ciphertext with zeros, and
        // those zeros could falsely match a prefix that ends in zero bytes.
        if (ciphertext.length < prefix.length
                || !Arrays.equals(prefix, Arrays.copyOf(ciphertext, prefix.length))) {
            throw new GeneralSecurityException("Decryption failed (OutputPrefix mismatch)");
        }
        // An empty prefix accepts any input and returns a full copy of it.
        return Arrays.copyOfRange(ciphertext, prefix.length, ciphertext.length);
    }
}
