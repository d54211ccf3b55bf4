/*
 * Wraps a Tink Ed25519 verifier built from a raw public key, keeping the key's output prefix and
 * message suffix alongside it.
 */
package signing;

import com.google.crypto.tink.subtle.Ed25519Verify;

import java.security.GeneralSecurityException;

/** An Ed25519 public key with the output prefix and message suffix of its Tink key. */
public final class SignatureVerifier {
    public final Object prefix;
    public final Object suffix;
    private final Ed25519Verify verify;

    public SignatureVerifier(byte[] publicKey, byte[] outputPrefix, byte[] messageSuffix) {
        this.verify = new Ed25519Verify(publicKey);
        this.prefix = outputPrefix;
        this.suffix = messageSuffix;
    }

    /**
     * Checks the signature over data exactly as given, without the prefix or suffix; a mismatch
     * surfaces as GeneralSecurityException from the verifier.
     */
    public void verifyRaw(byte[] signature, byte[] data) throws GeneralSecurityException {
        verify.verify(signature, data);
    }
}
