/*
 * Receives a Kotlin Sequence, drains it into a list and stores that list in the holder's value,
 * replacing whatever was there.
 */
package app.callback;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import app.ref.ValueHolder;

/**
 * Keeps the items it is handed, as a list, in the holder.
 */
public final class ListResult {
    private final ValueHolder holder;

    public ListResult(ValueHolder holder, int kind) {
        this.holder = holder;
    }

    public void accept(Object items) {
        // The whole sequence is consumed here; an argument that is not a Sequence fails with
        // ClassCastException.
        holder.value = SequencesKt.toList((Sequence) items);
    }
}
