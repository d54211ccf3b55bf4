/*
 * Holds the four settings that define an HMAC key format, in final fields.
 */
package b7;

import com.google.crypto.tink.mac.HmacParameters;

/** HMAC parameters: key size, tag size, variant and hash type. */
public final class HmacParams {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final HmacParameters.Variant variant;
    public final HmacParameters.HashType hashType;

    public HmacParams(Integer keySize, Integer tagSize, HmacParameters.Variant variant, HmacParameters.HashType hashType) {
        // The boxed sizes are unboxed here, so a null size throws NullPointerException.
        this.keySizeBytes = keySize;
        this.tagSizeBytes = tagSize;
        this.variant = variant;
        this.hashType = hashType;
    }
}
