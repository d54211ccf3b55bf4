// Stand-in for the media player's snapshot of one playlist item: its uid and current timeline.
package task;

import app.bridge.Timeline;

public final class b0_2 {
    public final Object a;
    public Timeline b;

    public b0_2(Object a, Timeline b) {
        this.a = a;
        this.b = b;
    }
}
