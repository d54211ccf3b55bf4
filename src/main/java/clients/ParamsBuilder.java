/*
 * Collects a key size and a variant, and build checks that both are present before creating
 * AesSivParams. setKeySizeBytes validates at once, so a bad size throws when it is set rather than
 * at build.
 */
package clients;

import aessiv.AesSivParams;

import com.google.crypto.tink.daead.AesSivParameters;

import java.security.GeneralSecurityException;

/** Builds AesSivParams; AES-SIV keys are two AES keys, so 32, 48 or 64 bytes. */
public final class ParamsBuilder {
    /**
     * Boxed so that null means never set; build throws "Key size is not set" in that case.
     */
    private Integer keySizeBytes;
    /**
     * Defaults to NO_PREFIX; it is public, so a caller can replace it, and a null here makes build
     * throw.
     */
    public AesSivParameters.Variant variant = AesSivParameters.Variant.NO_PREFIX;

    public ParamsBuilder setKeySizeBytes(int keySizeBytes) throws GeneralSecurityException {
        // For example, 16 throws "Invalid key size 16; only 32, 48 and 64 bytes are supported"; a
        // rejected call leaves any earlier size in place.
        if (keySizeBytes != 32 && keySizeBytes != 48 && keySizeBytes != 64) {
            throw new GeneralSecurityException("Invalid key size " + keySizeBytes + "; only 32, 48 and 64 bytes are supported");
        }
        this.keySizeBytes = keySizeBytes;
        return this;
    }

    public AesSivParams build() throws GeneralSecurityException {
        if (keySizeBytes == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if (variant == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        return new AesSivParams(keySizeBytes, variant);
    }
}
