/*
 * Adapter that meets app.util.PrimitiveFactory by forwarding each key to
 * MutablePrimitiveRegistry.createPrimitive, so the constructor used depends on the key's exact
 * class.
 */
package registry;

import java.security.GeneralSecurityException;

import keymodel.CryptoKey;

/** Handed to a wrapper (kind 0): builds the primitive of one key through the registry. */
public final class PrimitiveFactory implements app.util.PrimitiveFactory {
    public final MutablePrimitiveRegistry registry;
    public final int kind;
    public final PrimitiveWrapper wrapper;

    public PrimitiveFactory(MutablePrimitiveRegistry registry, int kind, PrimitiveWrapper wrapper) {
        this.registry = registry;
        this.kind = kind;
        this.wrapper = wrapper;
    }

    @Override
    public Object createPrimitive(CryptoKey key) throws GeneralSecurityException {
        return registry.createPrimitive(key);
    }
}
