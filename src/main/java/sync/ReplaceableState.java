/*
 * A state subclass that carries only a rank, passed to SyncState.
 */
package sync;

/** A state that any new status replaces (e.g. a read failure). */
public class ReplaceableState extends SyncState {
    public ReplaceableState(int rank) {
        super(rank);
    }
}
