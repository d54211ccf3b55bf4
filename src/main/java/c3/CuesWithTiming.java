package c3;

import java.util.List;

/** Cues with their timing; the constructor takes (startUs, durationUs, cues). */
public final class CuesWithTiming {
    public final long a;
    public final long b;
    public final List c;

    public CuesWithTiming(long startTimeUs, long durationUs, List cues) {
        this.a = startTimeUs;
        this.b = durationUs;
        this.c = cues;
    }
}
