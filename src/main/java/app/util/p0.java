package app.util;

/** Registry index: the serialization class with an object id; equal to the ConfigSource lookups use. */
public final class p0 extends registry.ConfigSource {
    public p0(Class<?> kind, Object id) {
        super(kind, id);
    }
}
