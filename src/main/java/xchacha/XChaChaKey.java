/*
 * Validated XChaCha20-Poly1305 key that can only be built through create, which checks the id rule
 * and the key length before calling the private constructor. Its parameters are derived from the
 * variant. Equality and hashing cover the parameters, the key bytes and the id requirement
 * together.
 */
package xchacha;

import app.bridge.SecretValue;

import bytes.ImmutableBytes;

import java.security.GeneralSecurityException;
import java.util.Objects;

import keys.Key;

/** An XChaCha20-Poly1305 key: 32 key bytes, its parameters and its id (none for RAW). */
public final class XChaChaKey extends Key {
    public final XChaChaParameters parameters;
    public final SecretValue keyBytes;
    public final Integer idRequirement;

    private XChaChaKey(XChaChaParameters parameters, SecretValue keyBytes, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }

    public static XChaChaKey create(XChaChaVariant variant, SecretValue keyBytes, Integer idRequirement)
            throws GeneralSecurityException {
        // TINK and CRUNCHY keys must carry an id, and RAW keys must not. For example, create(TINK,
        // bytes, null) fails here and create(RAW, bytes, 5) fails on the next check.
        if (variant != XChaChaVariant.RAW && idRequirement == null) {
            throw new GeneralSecurityException("For given Variant " + variant + " the value of idRequirement must be non-null");
        }
        if (variant == XChaChaVariant.RAW && idRequirement != null) {
            throw new GeneralSecurityException("For given Variant RAW the value of idRequirement must be null");
        }
        // The length is read from the ImmutableBytes held in the secret. A 16-byte or 64-byte key
        // is refused and only exactly 32 bytes pass.
        int size = ((ImmutableBytes) keyBytes.value).toArray().length;
        if (size != 32) {
            throw new GeneralSecurityException("XChaCha20Poly1305 key must be constructed with key of length 32 bytes, not " + size);
        }
        return new XChaChaKey(new XChaChaParameters(variant), keyBytes, idRequirement);
    }

    @Override
    public Integer getIdRequirement() {
        return idRequirement;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof XChaChaKey)) {
            return false;
        }
        XChaChaKey other = (XChaChaKey) o;
        // Objects.equals lets two RAW keys, both with a null id, compare equal when their bytes
        // match.
        return parameters.equals(other.parameters) && keyBytes.equals(other.keyBytes)
                && Objects.equals(idRequirement, other.idRequirement);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so keys that are equal always hash
        // alike.
        return Objects.hash(parameters, keyBytes, idRequirement);
    }
}
