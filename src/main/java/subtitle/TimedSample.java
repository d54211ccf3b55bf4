/*
 * Holds one parsed cue batch: its start time and duration in microseconds, its items and an
 * encoded payload, all fixed at construction.
 */
package subtitle;

import collect.ItemList;

/** Cues with their timing, as a subtitle parser gives them. */
public final class TimedSample {
    public final long startTimeUs;
    public final long durationUs;
    public final ItemList items;
    /** The duration written with the encoded cues, in microseconds. */
    public final Object payload;

    public TimedSample(long startTimeUs, long durationUs, ItemList items, Object payload) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.items = items;
        this.payload = payload;
    }
}
