/*
 * A mutable ArrayList of cue strings, filled from the given collection when it is built.
 */
package collect;

import java.util.ArrayList;
import java.util.Collection;

/** The cue texts of one subtitle sample. */
public final class ItemList extends ArrayList<String> {
    public ItemList(Collection<String> texts) {
        super(texts);
    }
}
