/*
 * Each wrap call returns a fresh AtomicReference typed as Object, so callers cast it before get or
 * set.
 */
package holders;

import java.util.concurrent.atomic.AtomicReference;

/** Wraps a value so it can be replaced later by whoever holds the wrapper. */
public final class Wrapper {
    private Wrapper() {
    }

    public static Object wrap(Object value) {
        return new AtomicReference<>(value);
    }
}
