/*
 * Links a source to a sinks.Sink and passes each event to the sink unchanged.
 */
package actions;

/** Forwards each event of a source into a sink; kind tells the registering role apart. */
public final class SinkAction {
    public final sinks.Sink sink;
    public final int kind;

    public SinkAction(sinks.Sink sink, int kind) {
        this.sink = sink;
        this.kind = kind;
    }

    public void run(Object event) {
        // No filtering or null check happens here, so the sink receives every event exactly as
        // given.
        sink.send(event);
    }
}
