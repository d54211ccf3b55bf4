package registry;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the global primitive registry. */
public final class PrimitiveRegistryHolder {
    public static final PrimitiveRegistryHolder INSTANCE = new PrimitiveRegistryHolder();

    public final AtomicReference current = new AtomicReference(new MutablePrimitiveRegistry());

    private PrimitiveRegistryHolder() {
    }
}
