// Stand-in for the media player's playback info: timeline, playing period and positions.
package task;

import app.bridge.Timeline;

import source.MediaPeriodId;

public final class f1_2 {
    public final Timeline a;
    public final MediaPeriodId b;
    /** Requested content position (us). */
    public final long d;
    /** Position in the period (us). */
    public final long s;

    public f1_2(Timeline a, MediaPeriodId b, long d, long s) {
        this.a = a;
        this.b = b;
        this.d = d;
        this.s = s;
    }
}
