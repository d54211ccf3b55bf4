/*
 * Two untyped maps: wrappers keyed by primitive class and constructors keyed by key class.
 * Registration is synchronized and replaces any earlier entry for the same class.
 */
package registry;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import app.util.PrimitiveFactory;
import keymodel.CryptoKey;

/** Primitive wrappers by primitive class, and primitive constructors by key class. */
public final class MutablePrimitiveRegistry {
    public final HashMap wrappers = new HashMap();
    public final HashMap constructors = new HashMap();

    public synchronized void registerWrapper(Class primitiveClass, PrimitiveWrapper wrapper) {
        wrappers.put(primitiveClass, wrapper);
    }

    public synchronized void registerConstructor(Class keyClass, PrimitiveFactory constructor) {
        constructors.put(keyClass, constructor);
    }

    public Object createPrimitive(CryptoKey key) throws GeneralSecurityException {
        // Unsynchronized read keyed by the exact runtime class, so a subclass of a registered key
        // class finds no constructor.
        PrimitiveFactory constructor = (PrimitiveFactory) constructors.get(key.getClass());
        if (constructor == null) {
            // A missing constructor fails here rather than returning null.
            throw new GeneralSecurityException("No PrimitiveConstructor for " + key.getClass() + " available");
        }
        return constructor.createPrimitive(key);
    }
}
