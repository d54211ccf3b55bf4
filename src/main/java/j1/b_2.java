package j1;

/** Audio output capabilities: a = supported encodings, b = the most channels. */
public final class b_2 {
    /** PCM 16-bit stereo only, assumed when nothing better is known. */
    public static final b_2 c = new b_2(new int[] {android.media.AudioFormat.ENCODING_PCM_16BIT}, 2);

    public final int[] a;
    public final int b;

    public b_2(int[] encodings, int maxChannels) {
        this.a = encodings;
        this.b = maxChannels;
    }
}
