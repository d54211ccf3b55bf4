/*
 * Dispatches a failed backend request's error by kind; only kind 1, whose target is a
 * Subscriptions request, is handled, and it returns UnitValue.INSTANCE.
 */
package errors;

import billing.callbacks.ListenerWrapper;

import common.UnitValue;
import config.ConfigKeys;
import messaging.Subscriptions;

/**
 * Error callbacks of backend requests; kind picks the request.
 */
public final class ErrorHandler implements ConfigKeys {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ErrorHandler(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object error) {
        // The constructor accepts any kind, so another kind only fails here, with
        // IllegalStateException, on the first invoke.
        switch (kind) {
            case 1:
                // A Subscriptions request failed: every listener that joined it hears the error.
                ListenerWrapper.notifyJoined((Subscriptions) target, extra, error, false);
                return UnitValue.INSTANCE;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
