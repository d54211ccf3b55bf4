package app.util;

import java.util.Objects;

/** Registry index: the serialization class with an object id. */
public final class p0 {
    private final Class<?> kind;
    private final Object id;

    public p0(Class<?> kind, Object id) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof p0 && kind.equals(((p0) other).kind) && Objects.equals(id, ((p0) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, id);
    }

    @Override
    public String toString() {
        return kind.getSimpleName() + ", object identifier: " + id;
    }
}
