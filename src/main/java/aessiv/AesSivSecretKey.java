/*
 * An AES-SIV key object that ties AesSivParams to its secret bytes and an optional id requirement,
 * with value equality so it can be looked up. The output prefix travels with the key but plays no
 * part in equals or hashCode, so two keys that differ only in prefix compare equal.
 */
package aessiv;

import app.bridge.SecretValue;

import bytes.ImmutableBytes;

import java.util.Objects;

import keys.Key;

/** An AES-SIV key: parameters, key bytes, and the prefix its ciphertexts start with. */
public final class AesSivSecretKey extends Key {
    public final AesSivParams parameters;
    public final SecretValue keyBytes;
    public final ImmutableBytes outputPrefix;
    /**
     * Boxed so it can be null; equals uses Objects.equals, so two null requirements match.
     */
    public final Integer idRequirement;

    public AesSivSecretKey(AesSivParams parameters, SecretValue keyBytes, ImmutableBytes outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    @Override
    public Integer getIdRequirement() {
        return idRequirement;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AesSivSecretKey)) {
            return false;
        }
        AesSivSecretKey other = (AesSivSecretKey) o;
        // The secret bytes are compared through SecretValue.equals, which checks both kind and
        // value.
        return parameters.equals(other.parameters) && keyBytes.equals(other.keyBytes)
                && Objects.equals(idRequirement, other.idRequirement);
    }

    @Override
    public int hashCode() {
        return Objects.hash(parameters, keyBytes, idRequirement);
    }
}
