/*
 * Pairs a cached value with its rank, both fixed at construction.
 */
package sync;

/** Data of a given version; only a newer version replaces it. */
public class RankedState extends SyncState {
    public final Object value;

    public RankedState(Object value, int rank) {
        super(rank);
        this.value = value;
    }
}
