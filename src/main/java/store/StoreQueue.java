/*
 * Passes the given executor to app.util.SharedHolder unchanged and adds no behavior of its own.
 */
package store;

import java.util.concurrent.ExecutorService;

/** The purchases backend dispatcher, as the attribute sync names it. */
public class StoreQueue extends app.util.SharedHolder {
    public StoreQueue(ExecutorService executor) {
        super(executor);
    }
}
