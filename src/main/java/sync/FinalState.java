/*
 * A state subclass that only passes its rank to SyncState.
 */
package sync;

/** A closed state that is never replaced. */
public class FinalState extends SyncState {
    public FinalState(int rank) {
        super(rank);
    }
}
