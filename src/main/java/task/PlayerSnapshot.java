/*
 * Wraps a mutable State whose mediaDetails field can change while the snapshot object itself stays
 * fixed.
 */
package task;

import app.bridge.MediaDetails;

/** The player as its listener events see it; player.mediaDetails is the current metadata. */
public final class PlayerSnapshot {
    public static final class State {
        public MediaDetails mediaDetails;
    }

    public final State player;

    public PlayerSnapshot(State player) {
        this.player = player;
    }
}
