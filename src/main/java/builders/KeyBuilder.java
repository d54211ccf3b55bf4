/*
 * Assembles an AES-SIV secret key from fields the caller sets directly, then checks them in build.
 * build rejects missing parameters or key material, a key length that differs from
 * parameters.keySizeBytes, and an ID requirement that does not match the variant. Only after these
 * checks does it choose the output prefix and construct the key.
 */
package builders;

import aessiv.AesSivParams;
import aessiv.AesSivSecretKey;

import app.bridge.SecretValue;
import app.util.OutputPrefixes;

import bytes.ImmutableBytes;

import com.google.crypto.tink.daead.AesSivParameters;

import java.security.GeneralSecurityException;

import keymodel.CryptoKey;

/** Builds an AesSivSecretKey, checking the key bytes and id against the parameters. */
public final class KeyBuilder {
    public final int kind;
    public final boolean flag;
    public SecretValue keyBytes;
    public Integer idRequirement;
    public AesSivParams parameters;

    public KeyBuilder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public CryptoKey build() throws GeneralSecurityException {
        if (parameters == null || keyBytes == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        // toArray returns a copy, so this only measures the length; a keyBytes.value that is not
        // ImmutableBytes throws ClassCastException.
        int size = ((ImmutableBytes) keyBytes.value).toArray().length;
        // For example, parameters of 64 bytes with a 32-byte key fail with "parameters say 64, key
        // has 32".
        if (parameters.keySizeBytes != size) {
            throw new GeneralSecurityException("Key size mismatch: parameters say " + parameters.keySizeBytes + ", key has " + size);
        }
        boolean noPrefix = parameters.variant == AesSivParameters.Variant.NO_PREFIX;
        // NO_PREFIX needs a null idRequirement and every other variant needs one set; either
        // mismatch throws, and the message names which side carried the ID.
        if (noPrefix != (idRequirement == null)) {
            throw new GeneralSecurityException(noPrefix ? "Cannot create key with ID requirement with parameters without ID requirement"
                    : "Cannot create key without ID requirement with parameters with ID requirement");
        }
        // TINK uses tinkPrefix, any other prefixed variant falls through to legacyPrefix, and
        // NO_PREFIX gets EMPTY.
        ImmutableBytes prefix = noPrefix ? OutputPrefixes.EMPTY
                : parameters.variant == AesSivParameters.Variant.TINK ? OutputPrefixes.tinkPrefix(idRequirement)
                : OutputPrefixes.legacyPrefix(idRequirement);
        return new AesSivSecretKey(parameters, keyBytes, prefix, idRequirement);
    }
}
