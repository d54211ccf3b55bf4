/*
 * Passes a value down a chain of Notifiers until it reaches a Consumer.
 */
package notifier;

import mediautil.Consumer;

/** Relays values to a target: another Notifier, or at the end of the chain a receiver. */
public final class Notifier {
    public final Object target;

    public Notifier(Object target) {
        this.target = target;
    }

    public void dispatch(Object value) {
        // Any target that is not a Notifier is cast to Consumer, which throws ClassCastException
        // for any other type.
        if (target instanceof Notifier) {
            ((Notifier) target).dispatch(value);
        } else {
            ((Consumer) target).accept(value);
        }
    }
}
