/*
 * Bundles a raw-typed cue list with a start time and a duration, both in microseconds; the list is
 * kept by reference, not copied.
 */
package c3;

import java.util.List;

/** Cues with their timing. */
public final class CuesWithTiming {
    public final long startTimeUs;
    public final long durationUs;
    public final List cues;

    public CuesWithTiming(long startTimeUs, long durationUs, List cues) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.cues = cues;
    }
}
