/*
 * Bundles the registry's four untyped maps in one object.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

/** Serialization registry: its key and parameters serializers, parameters parsers and key parsers. */
public final class RegistryMaps {
    public final Map keySerializers;
    public final Map parametersParsers;
    public final Map parametersSerializers;
    public final Map keyParsers;

    public RegistryMaps() {
        this(new HashMap(), new HashMap(), new HashMap(), new HashMap());
    }

    /**
     * Stores the given maps themselves, so changes made through this object show in the caller's
     * maps and the other way round. The no-argument form starts with four empty HashMaps.
     */
    public RegistryMaps(Map keySerializers, Map parametersParsers, Map parametersSerializers, Map keyParsers) {
        this.keySerializers = keySerializers;
        this.parametersParsers = parametersParsers;
        this.parametersSerializers = parametersSerializers;
        this.keyParsers = keyParsers;
    }
}
