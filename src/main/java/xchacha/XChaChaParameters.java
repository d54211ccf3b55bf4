/*
 * Value class whose equality and hash depend only on the variant, so two instances built for the
 * same variant are interchangeable.
 */
package xchacha;

import primitives.KeyParameters;

/** XChaCha20-Poly1305 parameters: the key is always 32 bytes, so only the variant varies. */
public final class XChaChaParameters extends KeyParameters {
    public final XChaChaVariant variant;

    public XChaChaParameters(XChaChaVariant variant) {
        this.variant = variant;
    }

    @Override
    public boolean equals(Object o) {
        // Comparing variants with == is enough because they are enum constants.
        return o instanceof XChaChaParameters && ((XChaChaParameters) o).variant == variant;
    }

    @Override
    public int hashCode() {
        return variant.hashCode();
    }
}
