/*
 * A mutable box whose public value can be read or replaced at any time.
 */
package state;

/** A mutable reference whose value may be set after it is handed out. */
public final class Ref {
    public Object value;

    public Ref(Object value) {
        this.value = value;
    }
}
