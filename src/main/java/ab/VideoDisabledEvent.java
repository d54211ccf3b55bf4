/*
 * Replays a disabled-video notification to a listener. It turns the stored decoder counters into a
 * dropped/rendered count pair and hands that pair, with the event time and kind, to a
 * DispatchingHandler.
 */
package ab;

import util.ListenerEvent;

/**
 * The analytics event "video disabled" (kind 24: event time, decoder counters) as DispatchTask
 * names it: DispatchingHandler kind 24 adds the counters to the media-metrics tracker.
 */
public final class VideoDisabledEvent implements ListenerEvent {
    public final Object eventTime;
    public final Object counters;
    public final int kind;

    public VideoDisabledEvent(Object eventTime, Object counters, int kind) {
        this.eventTime = eventTime;
        this.counters = counters;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        // counters and eventTime are typed Object, so a wrong type only fails here, with
        // ClassCastException.
        h1.DecoderCounters decoderCounters = (h1.DecoderCounters) counters;
        // Only droppedBufferCount and renderedOutputBufferCount are read from the counters.
        new app.plugins.sensors.DispatchingHandler((analytics.PlaybackSnapshot) eventTime, new task.CountDelta(decoderCounters.droppedBufferCount, decoderCounters.renderedOutputBufferCount), kind).invoke(listener);
    }
}
