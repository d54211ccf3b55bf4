/*
 * Broadcasts each posted event to every registered action, in registration order; an exception
 * from one action skips the rest.
 */
package core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** An update source: every event it posts goes to each registered action. */
public class UpdateSource {
    public final List<actions.SinkAction> actions = new CopyOnWriteArrayList<>();

    public void post(Object event) {
        for (actions.SinkAction action : actions) {
            action.run(event);
        }
    }
}
