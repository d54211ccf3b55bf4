/*
 * Pairs the events manager with the executor on which its callbacks are run.
 */
package app.callback;

import java.util.concurrent.Executor;

/**
 * Where the events manager runs its callbacks.
 */
public final class CallbackScope {
    public final Executor executor;

    public CallbackScope(Executor executor) {
        this.executor = executor;
    }
}
