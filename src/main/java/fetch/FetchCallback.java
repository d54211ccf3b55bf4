/*
 * Plays two roles, chosen by the constructor: the five-argument one makes an identifiers receiver
 * that stores the attributes through RemoteConfigTask.putValues, and the seven-argument one makes
 * the error side of an attribute post. The error side shares AttributeFetch.countDone with the
 * success side, so one counter sees every answer. The fields source and value change meaning with
 * the constructor.
 */
package fetch;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import base.ResultCollector;
import functions.Callback;
import functions.SuspendFunction;
import remote.RemoteConfigSource;
import tasks.RemoteConfigTask;

/**
 * Kind 5: the fetched device identifiers arrive; they are stored with the attribution id as the
 * user's attributes. Otherwise: the error side of one user's attribute post.
 */
public final class FetchCallback implements events.FetchCallback, receipts.ReceiptSink {
    private final int kind;
    private final RemoteConfigTask task;
    private final String appUserId;
    private final Object source;
    private final Object value;
    private final ResultCollector collector;
    private final Callback onComplete;
    private final int size;

    /**
     * Here source must be a RemoteConfigSource and value the attribution id; collector, onComplete
     * and size stay empty, while complete needs them and a Map value, which only the
     * seven-argument constructor supplies.
     */
    public FetchCallback(RemoteConfigSource source, String appUserId, RemoteConfigTask task, String value, int kind) {
        this.kind = kind;
        this.source = source;
        this.appUserId = appUserId;
        this.task = task;
        this.value = value;
        this.collector = null;
        this.onComplete = null;
        this.size = 0;
    }

    /**
     * Here value holds the posted attributes and source the caller's continuation, and kind is
     * always 0.
     */
    public FetchCallback(RemoteConfigTask task, String appUserId, Map attributes, SuspendFunction function, ResultCollector collector, Callback onComplete, int size) {
        this.kind = 0;
        this.task = task;
        this.appUserId = appUserId;
        this.value = attributes;
        this.source = function;
        this.collector = collector;
        this.onComplete = onComplete;
        this.size = size;
    }

    /** The attribution id first, then the identifiers. */
    public void deliver(Object identifiers) {
        // The LinkedHashMap keeps the attribution id first; an identifier with the same key
        // replaces that value but keeps the first position.
        Map attributes = new LinkedHashMap();
        attributes.put(((RemoteConfigSource) source).key, value);
        attributes.putAll((Map) identifiers);
        task.putValues(appUserId, attributes);
    }

    @Override
    public void onFetched(Map identifiers) {
        deliver(identifiers);
    }

    /**
     * When the backend got the attributes despite the error, they are marked synced with the
     * errors it reported; else they stay unsynced for the next sync.
     */
    @Override
    public void complete(Object error, Boolean received, List itemErrors) {
        if (received) {
            task.logMessages(appUserId, (Map) value, itemErrors);
        }
        // The post is counted in both branches, so onComplete still runs once every user's post
        // has answered.
        AttributeFetch.countDone(collector, onComplete, size);
    }
}
