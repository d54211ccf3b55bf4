/*
 * Holds the MPEG audio lookup tables for MIME type, sample rate and bitrate, and sizes a frame by
 * parsing its header int with Mp3FrameHeader.
 */
package media.mp3;

/**
 * MPEG audio header tables. Bitrates are in bit/s for bitrate indexes 1 to 14.
 */
public final class Mp3Tables {
    // Indexed by 3 - layer bits: Layer I, Layer II, Layer III.
    public static final String[] MIME_TYPES = {"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
    // MPEG-1 rates; MPEG-2 halves and MPEG-2.5 quarters them.
    public static final int[] SAMPLE_RATES = {44100, 48000, 32000};
    /**
     * Entry i - 1 holds bitrate index i, so MPEG-1 Layer III index 9 reads 128000; indexes 0 and
     * 15 have no entry.
     */
    public static final int[] BITRATES_MPEG1_L1 = {
            32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000, 320000, 352000, 384000, 416000, 448000};
    public static final int[] BITRATES_MPEG2_L1 = {
            32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000, 176000, 192000, 224000, 256000};
    public static final int[] BITRATES_MPEG1_L2 = {
            32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000, 384000};
    public static final int[] BITRATES_MPEG1_L3 = {
            32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000};
    /**
     * One table serves both Layer II and Layer III.
     */
    public static final int[] BITRATES_MPEG2_L2_L3 = {
            8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000};

    private Mp3Tables() {
    }

    /** The size in bytes of the frame this header starts, or -1 when it is no valid header. */
    public static int frameSize(int header) {
        // Each call uses a fresh header, so concurrent callers share no parse state.
        Mp3FrameHeader frame = new Mp3FrameHeader();
        return frame.parseHeader(header) ? frame.frameSize : -1;
    }
}
