/*
 * The field is volatile, so a value set on one thread is seen by later reads on other threads.
 */
package app.state;

/** Holds one value that is set after construction. */
public final class StateHolder {
    public volatile Object value;

    public StateHolder(Object value) {
        this.value = value;
    }
}
