/*
 * Lazy list mapping, with no instances; nothing is copied up front.
 */
package immutable;

import java.util.AbstractList;
import java.util.List;

import functions.Mapper;

public final class ListTransforms {
    private ListTransforms() {
    }

    /** A view of the list whose elements are mapped on each read. */
    public static List transform(List list, Mapper mapper) {
        // Each get calls mapper again, so reading an index twice maps it twice, and changes to
        // list show at once; writes through the view throw, as AbstractList's do.
        return new AbstractList() {
            @Override
            public Object get(int index) {
                return mapper.apply(list.get(index));
            }

            @Override
            public int size() {
                return list.size();
            }
        };
    }
}
