/*
 * target is public and mutable, so any holder of this object may swap the referenced object.
 */
package handle;

/** A mutable reference. */
public final class Holder {
    public Object target;

    public Holder(Object target) {
        this.target = target;
    }
}
