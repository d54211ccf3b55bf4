/*
 * Pairs one source object with an Iterable of values, both stored by reference.
 */
package selection;

/** A store transaction to post: its product type (source) and product ids (values). */
public final class RemoteItem {
    public final Object source;
    public final Iterable values;

    public RemoteItem(Object source, Iterable values) {
        this.source = source;
        this.values = values;
    }
}
