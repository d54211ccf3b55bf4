/*
 * Parses a Sequence of stored lines, each expected to hold one JSON object, into JSONObjects and
 * hands them to the ListResult as a sequence. Lines that fail to parse are dropped, so the result
 * may hold fewer events than lines, and empty input gives an empty list.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ListResult;

/**
 * Kind 22: turns the stored event lines into events (one JSON object a line) for the result; a
 * line that does not parse is skipped rather than failing the whole read.
 */
public final class Dispatcher implements ob.ValueFunction {
    private final ListResult result;

    public Dispatcher(int kind, ListResult result) {
        this.result = result;
    }

    @Override
    public Object apply(Object lines) {
        List events = new ArrayList();
        for (Object line : SequencesKt.asIterable((Sequence) lines)) {
            try {
                // A line that is not a String fails with ClassCastException, which this catch does
                // not cover.
                events.add(new JSONObject((String) line));
            } catch (JSONException e) {
                // a torn or foreign line
            }
        }
        result.accept(CollectionsKt.asSequence(events));
        // The events reach the caller only through the result; the return value carries nothing.
        return null;
    }
}
