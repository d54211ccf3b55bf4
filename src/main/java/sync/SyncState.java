/*
 * An abstract base giving every cached state a fixed integer rank.
 */
package sync;

/** A cached data state; rank is the data version. */
public abstract class SyncState {
    public final int rank;

    protected SyncState(int rank) {
        this.rank = rank;
    }
}
