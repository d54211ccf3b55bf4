/*
 * Pairs a sample's time in microseconds with its encoded cue bytes.
 */
package subtitle;

/** Encoded cues and their sample time. */
public final class EncodedSample {
    public final long timeUs;
    public final byte[] data;

    public EncodedSample(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
