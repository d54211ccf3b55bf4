package app.collect;

import java.util.List;

/** An immutable list; immutable.FrozenList implements it. */
public interface FrozenList extends List {
}
