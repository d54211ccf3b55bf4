/*
 * Holds the byte sizes of an AES-CTR-HMAC AEAD key, IV and tag, with the variant deciding whether
 * ciphertexts carry a key prefix.
 */
package s6;

/** AES-CTR-HMAC AEAD parameters: AES and HMAC key sizes, IV and tag sizes, and the variant. */
public final class AesCtrHmacAeadParameters {
    public final int aesKeySizeBytes;
    public final int hmacKeySizeBytes;
    public final int ivSizeBytes;
    public final int tagSizeBytes;
    public final Variant variant;

    public AesCtrHmacAeadParameters(int aesKeySize, int hmacKeySize, int ivSize, int tagSize, Variant variant) {
        this.aesKeySizeBytes = aesKeySize;
        this.hmacKeySizeBytes = hmacKeySize;
        this.ivSizeBytes = ivSize;
        this.tagSizeBytes = tagSize;
        this.variant = variant;
    }

    /** Keys with these parameters need an id (their output carries a prefix). */
    public boolean hasIdRequirement() {
        // Variant instances are only its three constants, so the identity test works: TINK and
        // CRUNCHY give true, and NO_PREFIX gives false.
        return variant != Variant.NO_PREFIX;
    }
}
