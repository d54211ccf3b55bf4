/*
 * Holds per-packet VobSub decoding state and turns its run-length pixel data into ARGB colours.
 * The static helpers pick a palette entry and attach a 4-bit alpha, while b fills one interlaced
 * field of a pixel array from the four colours in a. A full picture takes two calls to b on the
 * same array, one with topField true and one with it false.
 */
package k3;

import android.graphics.Rect;

import java.util.Arrays;

/**
 * State of one VobSub packet: a = the four current colours, b = plane size known, c = colours
 * set, d = IDX palette, e/f = plane width/height, g = area, h/i = offsets of the two fields.
 */
public final class a_2 {
    public final int[] a = new int[4];
    public boolean b;
    public boolean c;
    public int[] d;
    public int e;
    public int f;
    public Rect g;
    /**
     * Both offsets start at -1 until they are assigned.
     */
    public int h = -1;
    public int i = -1;

    /** Palette colour at index, or the first colour for an index the palette lacks. */
    public static int a(int index, int[] palette) {
        // An index outside the palette falls back to palette[0], so the palette must hold at least
        // one entry; for example, index 20 in a 16-entry palette gives palette[0].
        return index >= 0 && index < palette.length ? palette[index] : palette[0];
    }

    /** color with its alpha taken from a 4-bit value (0..15 scaled to 0..255). */
    public static int c(int color, int alpha) {
        // Multiplying by 17 spreads 0..15 evenly over 0..255: 15 becomes 0xFF and 8 becomes 0x88.
        return (color & 0x00FFFFFF) | ((alpha * 17) << 24);
    }

    /**
     * Decodes one interlaced field of 2-bit run-length codes into argb: the top field fills
     * even rows, the other odd rows. Each row ends byte-aligned.
     */
    public void b(d1.ParsableBitArray bits, boolean topField, Rect area, int[] argb) {
        int width = area.width();
        int height = area.height();
        int x = 0;
        int y = topField ? 0 : 1;
        int out = y * width;
        while (y < height) {
            // A run code is 4, 8, 12 or 16 bits: value < 4 means "to the end of the row".
            int value = 0;
            // Nibbles are read while the value stays below 1, 4, 16 and 64 in turn, so at most
            // four. For example, nibbles 1 then 3 give 0x13, which is a run of 4 pixels in colour
            // 3, and a single nibble 5 is one pixel in colour 1.
            for (int limit = 1; value < limit && limit <= 0x40; limit <<= 2) {
                // Truncated data stops decoding and leaves the remaining pixels as they were.
                if (bits.bitsLeft() < 4) {
                    return;
                }
                value = (value << 4) | bits.readBits(4);
            }
            // Clamping to width - x keeps a run from spilling into the next row.
            int length = Math.min(value < 4 ? width : value >> 2, width - x);
            if (length > 0) {
                Arrays.fill(argb, out, out + length, a[value & 3]);
                out += length;
                x += length;
            }
            if (x >= width) {
                y += 2;
                x = 0;
                out = y * width;
                // Each row's codes start on a byte boundary, so leftover bits in the current byte
                // are skipped.
                bits.byteAlign();
            }
        }
    }
}
