package j1;

/** AudioTrack buffer sizes: PCM buffers last a..b microseconds. */
public final class j0_2 {
    public static final j0_2 a = new j0_2(250_000, 750_000);

    public final int minPcmUs;
    public final int maxPcmUs;

    public j0_2(int minPcmUs, int maxPcmUs) {
        this.minPcmUs = minPcmUs;
        this.maxPcmUs = maxPcmUs;
    }
}
