/*
 * INSTANCE is immutable; any put on it throws UnsupportedOperationException.
 */
package db;

import java.util.Collections;
import java.util.Map;

/** The shared empty map (Kotlin's EmptyMap). */
public final class EmptyMap {
    public static final Map INSTANCE = Collections.emptyMap();

    private EmptyMap() {
    }
}
