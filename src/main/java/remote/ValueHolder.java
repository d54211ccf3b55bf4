/*
 * Immutable untyped pair. Callers cast primary and secondary to the types they expect, and holders
 * compare by identity.
 */
package remote;

/** A pair of values handed to a channel handler: a service and what it works on. */
public final class ValueHolder {
    public final Object primary;
    public final Object secondary;

    public ValueHolder(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
