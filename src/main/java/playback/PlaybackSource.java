/*
 * Wraps one State, created in the constructor around the given entries list and returned as the
 * same object by every getState call.
 */
package playback;

import java.util.List;

/** A source whose state lists its entries. */
public final class PlaybackSource {
    /** The source's current state. */
    public static final class State {
        /**
         * The list is the caller's own, not a copy, so later changes to it show here.
         */
        public final List entries;

        public State(List entries) {
            this.entries = entries;
        }
    }

    private final State state;

    public PlaybackSource(List entries) {
        this.state = new State(entries);
    }

    public State getState() {
        return state;
    }
}
