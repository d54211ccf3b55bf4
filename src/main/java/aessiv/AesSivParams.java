/*
 * Value object for AES-SIV settings that compares by key size and variant, so two separately built
 * instances can stand in for each other as map keys.
 */
package aessiv;

import clients.ParamsBuilder;

import com.google.crypto.tink.daead.AesSivParameters;

import java.util.Objects;

import primitives.KeyParameters;

/** AES-SIV parameters: key size and the variant that picks the output prefix. */
public final class AesSivParams extends KeyParameters {
    public final int keySizeBytes;
    public final AesSivParameters.Variant variant;

    public AesSivParams(int keySizeBytes, AesSivParameters.Variant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    /**
     * Each call returns a fresh clients.ParamsBuilder, and nothing is shared between builders.
     */
    public static ParamsBuilder builder() {
        return new ParamsBuilder();
    }

    @Override
    public boolean equals(Object o) {
        // variant is compared by reference, which works for Tink's constant Variant instances; a
        // null o fails instanceof and gives false.
        return o instanceof AesSivParams && ((AesSivParams) o).keySizeBytes == keySizeBytes
                && ((AesSivParams) o).variant == variant;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal parameters always get equal
        // hashes.
        return Objects.hash(keySizeBytes, variant);
    }
}
