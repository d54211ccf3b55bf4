/*
 * Hands an executor service to the SharedHolder superclass and adds no behaviour of its own.
 */
package util;

import java.util.concurrent.ExecutorService;

/**
 * The backend's request dispatcher, as Subscriptions reads it from its transport.
 */
public class OperationQueue extends app.util.SharedHolder {
    public OperationQueue(ExecutorService executor) {
        super(executor);
    }
}
