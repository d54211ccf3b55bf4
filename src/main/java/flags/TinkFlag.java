/*
 * enabled is declared Object but always holds an AtomicBoolean, so callers cast it before reading
 * or setting it.
 */
package flags;

import java.util.concurrent.atomic.AtomicBoolean;

/** A global switch; enabled holds an AtomicBoolean. */
public final class TinkFlag {
    public final Object enabled;

    public TinkFlag(boolean initial) {
        this.enabled = new AtomicBoolean(initial);
    }
}
