/*
 * Stores the relay target untyped; callers cast it before invoking it.
 */
package billing;

/** Holds the callback (a Function1) a message is relayed to. */
public final class MessageRelay {
    public final Object callback;

    public MessageRelay(Object callback) {
        this.callback = callback;
    }
}
