package media.mp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Mp3FrameHeaderTest {
    // version 3 = MPEG-1, 2 = MPEG-2, 0 = MPEG-2.5; layer 3 = I, 2 = II, 1 = III.
    private static int header(int version, int layer, int bitrateIndex, int sampleRateIndex, int padding, int channelMode) {
        return 0xFFE00000 | version << 19 | layer << 17 | 1 << 16 | bitrateIndex << 12 | sampleRateIndex << 10
                | padding << 9 | channelMode << 6;
    }

    private static Mp3FrameHeader parse(int header) {
        Mp3FrameHeader parsed = new Mp3FrameHeader();
        assertTrue(parsed.parseHeader(header));
        return parsed;
    }

    @Test
    public void mpeg1Layer3At128kGives417ByteFrames() {
        Mp3FrameHeader h = parse(header(3, 1, 9, 0, 0, 0));
        assertEquals(417, h.frameSize);
        assertEquals(128000, h.bitrate);
        assertEquals(44100, h.sampleRate);
        assertEquals(1152, h.samplesPerFrame);
        assertEquals("audio/mpeg", h.mimeType);
        assertEquals(2, h.channels);
        assertEquals(418, parse(header(3, 1, 9, 0, 1, 0)).frameSize);
    }

    @Test
    public void mpeg2AndMpeg25Layer3HalveAndQuarterTheRate() {
        Mp3FrameHeader h = parse(header(2, 1, 8, 0, 0, 3));
        assertEquals(22050, h.sampleRate);
        assertEquals(64000, h.bitrate);
        assertEquals(576, h.samplesPerFrame);
        assertEquals(208, h.frameSize);
        assertEquals(1, h.channels);
        Mp3FrameHeader h25 = parse(header(0, 1, 8, 0, 0, 0));
        assertEquals(11025, h25.sampleRate);
        assertEquals(417, h25.frameSize);
    }

    @Test
    public void layer1AndLayer2Sizes() {
        Mp3FrameHeader l1 = parse(header(3, 3, 12, 0, 0, 0));
        assertEquals("audio/mpeg-L1", l1.mimeType);
        assertEquals(384, l1.samplesPerFrame);
        assertEquals(384000, l1.bitrate);
        assertEquals(416, l1.frameSize);
        assertEquals(420, parse(header(3, 3, 12, 0, 1, 0)).frameSize);
        assertEquals(416, parse(header(2, 3, 12, 0, 0, 0)).frameSize);
        Mp3FrameHeader l2 = parse(header(3, 2, 12, 1, 0, 0));
        assertEquals("audio/mpeg-L2", l2.mimeType);
        assertEquals(1152, l2.samplesPerFrame);
        assertEquals(768, l2.frameSize);
        Mp3FrameHeader l2v2 = parse(header(2, 2, 14, 1, 0, 0));
        assertEquals(160000, l2v2.bitrate);
        assertEquals(960, l2v2.frameSize);
    }

    @Test
    public void refusesInvalidHeaders() {
        Mp3FrameHeader h = new Mp3FrameHeader();
        assertFalse(h.parseHeader(header(3, 1, 9, 0, 0, 0) & ~(1 << 21)));
        assertFalse(h.parseHeader(header(1, 1, 9, 0, 0, 0)));
        assertFalse(h.parseHeader(header(3, 0, 9, 0, 0, 0)));
        assertFalse(h.parseHeader(header(3, 1, 0, 0, 0, 0)));
        assertFalse(h.parseHeader(header(3, 1, 15, 0, 0, 0)));
        assertFalse(h.parseHeader(header(3, 1, 9, 3, 0, 0)));
        assertEquals(0, h.frameSize);
    }
}
