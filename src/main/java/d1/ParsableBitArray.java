/*
 * Reads bit fields from a ParsableByteArray's backing array; o() shares that array and turns the
 * buffer's byte position and limit into bit offsets, leaving the buffer's own position untouched.
 */
package d1;

/** Bit reader over the bytes of a ParsableByteArray, starting at that buffer's read position. */
public final class ParsableBitArray {
    private byte[] data = new byte[0];
    private int bitPosition;
    private int bitLimit;

    public void o(ParsableByteArray buffer) {
        data = buffer.a;
        bitLimit = buffer.c * 8;
        bitPosition = buffer.b * 8;
    }

    public int bitsLeft() {
        return bitLimit - bitPosition;
    }

    /** Reads count (at most 32) bits, most significant first. */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            // bitPosition >> 3 picks the byte and 7 - (bitPosition & 7) the bit, so position 10
            // reads bit 5 of byte 1.
            int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }

    /** Skips to the start of the next byte unless already there. */
    public void byteAlign() {
        // Rounds up to a multiple of 8, so 10 becomes 16, then caps at the limit.
        bitPosition = (bitPosition + 7) & ~7;
        if (bitPosition > bitLimit) {
            bitPosition = bitLimit;
        }
    }
}
