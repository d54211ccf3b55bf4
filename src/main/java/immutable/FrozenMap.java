/*
 * copyOf copies the source into a LinkedHashMap behind an unmodifiable view, so later changes to
 * the source do not show, and every empty source gives the shared EMPTY. Reads go to that copy,
 * while AbstractMap's put and the unmodifiable entrySet both throw UnsupportedOperationException
 * on writes.
 */
package immutable;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** An immutable map keeping the insertion order of the map it copies. */
public final class FrozenMap extends AbstractMap implements app.collect.FrozenMap {
    public static final FrozenMap EMPTY = new FrozenMap(Collections.emptyMap());

    private final Map entries;

    private FrozenMap(Map entries) {
        this.entries = entries;
    }

    public static FrozenMap copyOf(Map map) {
        return map.isEmpty() ? EMPTY : new FrozenMap(Collections.unmodifiableMap(new LinkedHashMap(map)));
    }

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }

    @Override
    public Set entrySet() {
        return entries.entrySet();
    }
}
