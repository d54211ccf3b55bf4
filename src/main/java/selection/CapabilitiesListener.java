/*
 * A plain holder of a lock object and an untyped callback slot, which is null at first.
 */
package selection;

/** The track selector's hook for renderer capability changes, guarded by lock. */
public final class CapabilitiesListener {
    public final Object lock = new Object();
    public Object callback;
}
