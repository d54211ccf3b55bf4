/*
 * Passes its class and object id straight to ConfigSource and adds no state of its own.
 */
package app.util;

/** Registry index: the serialization class with an object id; equal to the ConfigSource lookups use. */
public final class ParserIndex extends registry.ConfigSource {
    public ParserIndex(Class<?> kind, Object id) {
        super(kind, id);
    }
}
