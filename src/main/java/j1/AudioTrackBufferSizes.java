/*
 * Bounds, in microseconds, on how long a PCM AudioTrack buffer may play; DEFAULT allows 0.25 to
 * 0.75 seconds.
 */
package j1;

/** AudioTrack buffer sizes: PCM buffers last minPcmUs..maxPcmUs microseconds. */
public final class AudioTrackBufferSizes {
    public static final AudioTrackBufferSizes DEFAULT = new AudioTrackBufferSizes(250_000, 750_000);

    public final int minPcmUs;
    public final int maxPcmUs;

    public AudioTrackBufferSizes(int minPcmUs, int maxPcmUs) {
        this.minPcmUs = minPcmUs;
        this.maxPcmUs = maxPcmUs;
    }
}
