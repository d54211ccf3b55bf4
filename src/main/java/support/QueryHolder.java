/*
 * Builds immutable snapshots of attributes plus listeners, and offers an atomic slot that starts
 * out as an empty list.
 */
package support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.util.Listeners;

/** Keeps an encoded snapshot of a listener set, for readers on other threads. */
public final class QueryHolder {
    public final AtomicReference<List<Object>> encoded = new AtomicReference<>(Collections.emptyList());
    public final Object attributes;

    public QueryHolder(Object attributes) {
        this.attributes = attributes;
    }

    /** The attributes, then the current listeners from offset on. */
    public List<Object> encode(Listeners listeners, Object attributes, int offset) {
        List<Object> snapshot = new ArrayList<>();
        snapshot.add(attributes);
        List<Listeners.Listener> members = listeners.listeners;
        // The offset is capped at the list size: with 3 listeners, offset 1 keeps the last two and
        // offset 5 keeps none; a negative offset makes subList throw.
        snapshot.addAll(members.subList(Math.min(offset, members.size()), members.size()));
        return Collections.unmodifiableList(snapshot);
    }
}
