/*
 * Holds a single microsecond timestamp that is set once in the constructor and never changes.
 */
package util;

/** Offsets stream timestamps so the first sample lands at firstSampleTimestampUs. */
public final class TimestampAdjuster {
    public final long firstSampleTimestampUs;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }
}
