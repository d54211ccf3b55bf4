/*
 * Holds one final ResultSink reference; nothing here completes or clears it.
 */
package holders;

import channels.ResultSink;

/** Keeps the UI engine's pending result until the answer arrives. */
public final class Holder {
    public final ResultSink sink;

    public Holder(ResultSink sink) {
        this.sink = sink;
    }
}
