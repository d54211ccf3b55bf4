/*
 * Dispatches a backend success by kind. Kind 0 hands device identifiers on and lowers the task's
 * request counter under the counter's lock; kind 17 answers every listener waiting on a shared
 * Subscriptions request. Errors reach the target only when it is an ErrorListener.
 */
package billing.callbacks;

import java.util.List;
import java.util.Map;

import common.UnitValue;
import config.ConfigKeys;
import messaging.Subscriptions;
import pairs.KeyValuePair;

/**
 * Success callbacks of backend requests; kind picks the request.
 */
public final class ListenerWrapper extends IdentifiersCallback {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ListenerWrapper(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /** Kind 0: device identifiers for the attribute manager, which counts the fetch as done. */
    public ListenerWrapper(DispatchLambda onFetched, tasks.RemoteConfigTask task) {
        this(onFetched, 0, task);
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0: {
                ((DispatchLambda) target).invoke(value);
                cache.RequestCounter counter = (cache.RequestCounter) ((tasks.RemoteConfigTask) extra).value;
                // The counter's own lock makes each finishing fetch lower the count exactly once,
                // even when several fetches finish together.
                synchronized (counter) {
                    counter.setCount(counter.count - 1);
                }
                return UnitValue.INSTANCE;
            }
            case 17:
                // A Subscriptions request succeeded: every listener that joined it hears the
                // response.
                notifyJoined((Subscriptions) target, extra, value, true);
                return UnitValue.INSTANCE;
            default:
                // Any kind other than 0 and 17 fails loudly instead of dropping the value.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    /** The request failed instead: the error goes to the target when it takes errors. */
    public void onChanged(common.PurchasesError error) {
        if (target instanceof common.ErrorListener) {
            ((common.ErrorListener) target).onError(error);
        }
    }

    /**
     * Hands a finished Subscriptions request's response (or error) to every listener that joined
     * it; the key is dropped first so a later subscribe sends a new request.
     */
    public static void notifyJoined(Subscriptions owner, Object key, Object value, boolean success) {
        final List waiting;
        synchronized (owner) {
            // Removing the list under the owner's lock means only one completion gets it, so each
            // waiter is notified once; the loop then runs outside the lock.
            waiting = (List) ((Map) owner.subscriptions).remove(key);
        }
        if (waiting != null) {
            // Each waiter is a pair of callbacks: first for success, second for error.
            for (Object pair : waiting) {
                ((ConfigKeys) (success ? ((KeyValuePair) pair).first : ((KeyValuePair) pair).second)).invoke(value);
            }
        }
    }
}
