/*
 * Handles a successful attribute post for one user: run records the posted attributes with an
 * empty item-error list, then counts the post as answered. countDone is shared with the error side
 * in FetchCallback, so both outcomes advance the same ResultCollector, and whichever of the size
 * answers comes last runs onComplete.
 */
package fetch;

import java.util.Collections;
import java.util.Map;

import base.ResultCollector;
import functions.Callback;
import functions.SuspendFunction;
import tasks.RemoteConfigTask;

/**
 * The success side of one user's attribute post: marks the posted attributes synced.
 */
public final class AttributeFetch implements Callback {
    private final RemoteConfigTask task;
    private final String appUserId;
    private final Map attributes;
    private final ResultCollector collector;
    private final Callback onComplete;
    private final int size;

    public AttributeFetch(RemoteConfigTask task, String appUserId, Map attributes, SuspendFunction function, String currentAppUserId, ResultCollector collector, Callback onComplete, int size) {
        this.task = task;
        this.appUserId = appUserId;
        this.attributes = attributes;
        this.collector = collector;
        this.onComplete = onComplete;
        this.size = size;
    }

    @Override
    public Object run() {
        task.logMessages(appUserId, attributes, Collections.emptyList());
        countDone(collector, onComplete, size);
        return null;
    }

    /** onComplete runs once every user's post has answered, whichever way. */
    static void countDone(ResultCollector collector, Callback onComplete, int size) {
        // The increment happens under the collector's lock, so every caller sees a distinct count
        // and only the one reaching exactly size runs onComplete. With size 3, the third answer
        // runs it, in whatever order successes and errors arrive; a null onComplete means the
        // answers are only counted.
        int done;
        synchronized (collector) {
            done = ++collector.element;
        }
        if (done == size && onComplete != null) {
            onComplete.run();
        }
    }
}
