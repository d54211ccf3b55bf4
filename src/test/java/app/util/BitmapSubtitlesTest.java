/*
 * Feeds two hand-built subtitle samples, a PGS display set and a VobSub SPU packet, through
 * SecureStoreHelper parsers and checks the single bitmap cue each gives. A helper built with 4
 * parses the PGS sample, while one built from an idx text parses the SPU packet and takes its
 * frame size and palette from that text. Both tests go through onlyCue, which fails unless one
 * parse call delivers exactly one timed group holding exactly one cue.
 */
package app.util;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapSubtitlesTest {
    /** Palette (white at 1), a 2x2 object of RLE rows "1 1 end", plane 1920x1080 at (480, 540), end. */
    private static final byte[] PGS = bytes(
            0x14, 0, 7, 0, 0, 1, 128, 128, 128, 255,
            0x15, 0, 19, 0, 0, 0, 0x80, 0, 0, 12, 0, 2, 0, 2, 1, 1, 0, 0, 1, 1, 0, 0,
            0x16, 0, 19, 0x07, 0x80, 0x04, 0x38, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x01, 0xE0, 0x02, 0x1C,
            0x80, 0, 0);

    /** SPU: fields at 4 and 5, then one control sequence (colours, alpha, area 72,48 2x2, offsets). */
    private static final byte[] SPU = bytes(
            0, 29, 0, 6, 0x90, 0xB0,
            0, 0, 0, 6, 3, 0x32, 0x10, 4, 0xFF, 0xF0, 5, 0x04, 0x80, 0x49, 0x03, 0x00, 0x31,
            6, 0, 4, 0, 5, 0xFF);

    /**
     * Casts each int to a byte so the tables can be written as unsigned values; anything from 128
     * to 255 keeps its bit pattern and turns negative, so 0xFF is stored as -1.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    private static c1.Cue onlyCue(c3.SubtitleParser parser, byte[] sample, long durationUs) {
        List<c3.CuesWithTiming> out = new ArrayList<>();
        // The whole sample is parsed in one call and every value handed to the callback is kept,
        // so extra or missing outputs show up in the size checks below.
        parser.parse(sample, 0, sample.length, null, value -> out.add((c3.CuesWithTiming) value));
        assertEquals(1, out.size());
        assertEquals(durationUs, out.get(0).durationUs);
        assertEquals(1, out.get(0).cues.size());
        return (c1.Cue) out.get(0).cues.get(0);
    }

    @Test
    public void pgsDisplaySetDecodesToAPlacedBitmap() {
        c1.Cue cue = onlyCue(new SecureStoreHelper(4), PGS, -9223372036854775807L);
        assertEquals(0xFF808080, cue.bitmap.getPixel(1, 1));
        // Placement is the object's offset over the plane size given in the table's description:
        // 480 / 1920 = 0.25 across and 540 / 1080 = 0.5 down.
        assertEquals(0.25f, cue.position, 1e-6);
        assertEquals(0.5f, cue.line, 1e-6);
    }

    @Test
    public void vobSubPacketDecodesBothFieldsWithIdxPaletteAndPlane() {
        byte[] idx = "size: 720x480\npalette: 000000, ffffff, ff0000, 00ff00\n".getBytes(StandardCharsets.UTF_8);
        SecureStoreHelper parser = new SecureStoreHelper(List.of(idx));
        c1.Cue cue = onlyCue(parser, SPU, 5_000_000L);
        // Both expected colours, ffffff and 00ff00, appear only in the idx palette line, so the
        // cue's pixels must be coloured from it.
        assertEquals(0xFFFFFFFF, cue.bitmap.getPixel(0, 0));
        assertEquals(0xFF00FF00, cue.bitmap.getPixel(1, 1));
        // The same ratio using the idx size: 72 / 720 = 0.1 across and 48 / 480 = 0.1 down.
        assertEquals(0.1f, cue.position, 1e-6);
        assertEquals(0.1f, cue.line, 1e-6);
    }
}
