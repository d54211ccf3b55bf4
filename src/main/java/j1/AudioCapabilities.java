/*
 * Describes what audio output can play: a list of encodings plus a channel ceiling, with a
 * fallback constant for when nothing is known.
 */
package j1;

/** Audio output capabilities: the supported encodings and the most channels. */
public final class AudioCapabilities {
    /** PCM 16-bit stereo only, assumed when nothing better is known. */
    public static final AudioCapabilities DEFAULT_AUDIO_CAPABILITIES = new AudioCapabilities(new int[] {android.media.AudioFormat.ENCODING_PCM_16BIT}, 2);

    /**
     * The array is stored as passed, so its contents are shared with whoever built it.
     */
    public final int[] supportedEncodings;
    public final int maxChannelCount;

    public AudioCapabilities(int[] encodings, int maxChannels) {
        this.supportedEncodings = encodings;
        this.maxChannelCount = maxChannels;
    }
}
