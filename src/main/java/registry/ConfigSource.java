/*
 * Value key that pairs a class with an object identifier, used to look up parsers in a map.
 */
package registry;

import java.util.Objects;

/** Parser index: the serialization class and the object identifier (the type URL). */
public class ConfigSource {
    public final Class<?> type;
    public final Object objectIdentifier;

    public ConfigSource(Class<?> type, Object objectIdentifier) {
        this.type = type;
        this.objectIdentifier = objectIdentifier;
    }

    @Override
    public boolean equals(Object o) {
        // type must be non-null here. The identifier is compared with its own equals, so a lookup
        // matches only if the identifier's class defines equality by content.
        return o instanceof ConfigSource && type.equals(((ConfigSource) o).type)
                && Objects.equals(objectIdentifier, ((ConfigSource) o).objectIdentifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, objectIdentifier);
    }

    @Override
    public String toString() {
        // For messages only, as in parseKey's "No Key Parser" error.
        return type.getSimpleName() + ", object identifier: " + objectIdentifier;
    }
}
