/*
 * Mutable scratch state for one display set; the 256 slots of b give every one-byte palette entry
 * id its own colour.
 */
package f3;

/**
 * State of one PGS display set: a = bitmap data, b = ARGB palette, c = palette seen,
 * d/e = plane width/height, f/g = object x/y, h/i = bitmap width/height.
 */
public final class CueBuilder {
    public final d1.ParsableByteArray a = new d1.ParsableByteArray();
    public final int[] b = new int[256];
    public boolean c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
    public int i;
}
