/*
 * Lazy value holder whose getValue makes callers take turns, so concurrent first calls still run
 * the initializer only once.
 */
package lang;

import functions.Function0;

/** Runs the initializer once, under a lock, on the first getValue. */
public final class SynchronizedLazy implements Lazy {
    private Function0 initializer;
    private Object value;

    public SynchronizedLazy(Function0 initializer) {
        this.initializer = initializer;
    }

    @Override
    public synchronized Object getValue() {
        // A null initializer marks the value as computed. If invoke throws, the initializer stays
        // in place and the next call retries.
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
