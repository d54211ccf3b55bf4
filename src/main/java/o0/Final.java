/*
 * An immutable terminal state; error is kept as given.
 */
package o0;

/** Final state of a store: it stopped with this error. */
public final class Final {
    public final Throwable error;

    public Final(Throwable error) {
        this.error = error;
    }
}
