/*
 * Stores one int index, final and unchecked, so negative values are accepted.
 */
package callbacks;

/** An action selected by its index. */
public final class IndexedAction {
    public final int index;

    public IndexedAction(int index) {
        this.index = index;
    }
}
