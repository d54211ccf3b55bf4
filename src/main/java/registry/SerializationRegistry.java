/*
 * Immutable pair of maps that readers take from MutableSerializationRegistry in one step. The maps
 * are stored as given, so writers build new maps instead of changing published ones.
 */
package registry;

import java.util.Map;

/**
 * One immutable snapshot of the key parsers (app.util.KeyParser by ConfigSource of
 * ProtoKeySerialization and type URL bytes) and key serializers (app.util.KeySerializer by key class).
 */
public final class SerializationRegistry {
    public final Map keyParsers;
    public final Map keySerializers;

    public SerializationRegistry(Map keyParsers, Map keySerializers) {
        this.keyParsers = keyParsers;
        this.keySerializers = keySerializers;
    }
}
