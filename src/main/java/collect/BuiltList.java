/*
 * Gives the list a ListBuilder builds both the RegularFrozenList behaviour and the RtpInfoList
 * type.
 */
package collect;

/** The frozen list a ListBuilder builds. */
public class BuiltList extends immutable.RegularFrozenList implements RtpInfoList {
    public BuiltList(Object[] elements) {
        super(elements);
    }
}
