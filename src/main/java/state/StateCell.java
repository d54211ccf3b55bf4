/*
 * Holds one volatile state value that changes only through an atomic compare-and-set.
 */
package state;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** An in-memory state cell updated lock-free; null is stored as NullSymbol.VALUE. */
public final class StateCell {
    /**
     * The updater needs "state" to name a volatile Object field of StateCell; renaming the field
     * or dropping volatile makes newUpdater throw.
     */
    public static final AtomicReferenceFieldUpdater<StateCell, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(StateCell.class, Object.class, "state");

    private volatile Object state;

    public StateCell(Object initial) {
        this.state = initial == null ? symbols.NullSymbol.VALUE : initial;
    }

    /**
     * Comparison is by reference, so a cell built from null matches only NullSymbol.VALUE, never
     * null.
     */
    public boolean compareAndSet(Object expect, Object update) {
        return STATE.compareAndSet(this, expect, update);
    }
}
