package app.collect;

import java.util.Map;

/** An immutable map; immutable.FrozenMap implements it. */
public interface FrozenMap extends Map {
}
