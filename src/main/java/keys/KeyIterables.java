/*
 * Snapshots a registry's names into a new list, so later changes to the registry don't alter what
 * callers iterate.
 */
package keys;

import java.util.ArrayList;

import shared.ConfigRegistry;

public final class KeyIterables {
    private KeyIterables() {
    }

    /** A snapshot of the registry's names, in its order. */
    public static Iterable keysOf(ConfigRegistry registry) {
        return new ArrayList<>(registry.entries.keySet());
    }
}
