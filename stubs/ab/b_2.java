// Stand-in for a media player analytics event with two values; kind 24 is "video disabled" (event time, decoder counters).
package ab;

import analytics.PlaybackEventListener;

import util.ListenerEvent;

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
        // The analytics listeners have no callback for it, as for the collector's other events.
        ((PlaybackEventListener) listener).getClass();
    }
}
