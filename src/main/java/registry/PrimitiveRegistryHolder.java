/*
 * Singleton that holds the primitive registry in an AtomicReference. The private constructor fills
 * the initial registry with the AES-SIV constructor and the deterministic AEAD wrapper before
 * INSTANCE is published.
 */
package registry;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the global primitive registry. */
public final class PrimitiveRegistryHolder {
    public static final PrimitiveRegistryHolder INSTANCE = new PrimitiveRegistryHolder();

    public final AtomicReference current = new AtomicReference(new MutablePrimitiveRegistry());

    private PrimitiveRegistryHolder() {
        // AES-SIV keys give the deterministic AEAD the keyset's getPrimitive asks for.
        MutablePrimitiveRegistry registry = (MutablePrimitiveRegistry) current.get();
        registry.registerConstructor(aessiv.AesSivSecretKey.class, new crypto.tink.adapters.AesSivKeyAdapter(16));
        registry.registerWrapper(com.google.crypto.tink.DeterministicAead.class, new daead.DeterministicAeadWrapper());
    }
}
