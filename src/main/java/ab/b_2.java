package ab;

import util.ListenerEvent;

/**
 * The analytics event "video disabled" (kind 24: event time, decoder counters) as DispatchTask
 * names it: DispatchingHandler kind 24 adds the counters to the media-metrics tracker.
 */
public final class b_2 implements ListenerEvent {
    public final Object a;
    public final Object b;
    public final int kind;

    public b_2(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        h1.DecoderCounters counters = (h1.DecoderCounters) b;
        new app.plugins.sensors.DispatchingHandler((analytics.PlaybackSnapshot) a, new task.CountDelta(counters.droppedBufferCount, counters.renderedOutputBufferCount), kind).invoke(listener);
    }
}
