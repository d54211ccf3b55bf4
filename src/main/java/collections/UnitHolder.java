/*
 * Holds one shared immutable empty map from Collections.emptyMap.
 */
package collections;

import java.util.Collections;
import java.util.Map;

/**
 * The empty identifier map delivered when device identifiers are not collected.
 */
public final class UnitHolder {
    public static final Map INSTANCE = Collections.emptyMap();

    private UnitHolder() {
    }
}
