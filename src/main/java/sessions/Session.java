/*
 * Defers building a State until ensureReady first runs, then wraps the loader's list in it.
 */
package sessions;

import java.util.List;
import java.util.function.Supplier;

/** Holds a state loaded on first use; ensureReady loads it once. */
public final class Session {
    public static final class State {
        public final List items;

        public State(List items) {
            this.items = items;
        }
    }

    private final Supplier<List> loader;
    public State state;

    public Session(Supplier<List> loader) {
        this.loader = loader;
    }

    public void ensureReady() {
        // If loader throws, state stays null and the next call tries again; once state is set, the
        // loader is not called again.
        if (state == null) {
            state = new State(loader.get());
        }
    }
}
