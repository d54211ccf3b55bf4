/*
 * Stores the AES-GCM sizes; the boxed IV and tag sizes are unboxed on assignment, so a null for
 * either throws NullPointerException.
 */
package s6;

/** AES-GCM parameters: key, IV and tag sizes with the variant. */
public final class AesGcmParameters {
    public final int keySizeBytes;
    public final int ivSizeBytes;
    public final int tagSizeBytes;
    public final Variant variant;

    public AesGcmParameters(int keySize, Integer ivSize, Integer tagSize, Variant variant) {
        this.keySizeBytes = keySize;
        this.ivSizeBytes = ivSize;
        this.tagSizeBytes = tagSize;
        this.variant = variant;
    }
}
