/*
 * Holds INITIAL, an anonymous SyncState of rank -1 that is neither ranked, replaceable nor final.
 */
package sync;

public final class SyncStates {
    /** Nothing read yet. */
    public static final SyncState INITIAL = new SyncState(-1) {
    };

    private SyncStates() {
    }
}
