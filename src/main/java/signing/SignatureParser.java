/*
 * Decodes a Base64 signature and cuts its bytes into five fixed-size fields in declared order,
 * returned as SignatureParts.
 */
package signing;

import java.util.Arrays;
import java.util.Base64;

import verification.InvalidSignatureSizeException;
import verification.SignatureParts;

/**
 * Splits a Base64 response signature: 32-byte intermediate key, 4-byte expiration, 64-byte
 * intermediate key signature, 16-byte salt, 64-byte payload signature.
 */
public final class SignatureParser {
    /**
     * Field widths in wire order; their sum must stay equal to TOTAL, which the length check
     * relies on.
     */
    private static final int[] SIZES = {32, 4, 64, 16, 64};
    private static final int TOTAL = 180;

    private SignatureParser() {
    }

    /** A malformed Base64 text throws IllegalArgumentException. */
    public static SignatureParts parse(String base64) {
        byte[] bytes = Base64.getDecoder().decode(base64);
        if (bytes.length != TOTAL) {
            throw new InvalidSignatureSizeException("Invalid signature size. Expected " + TOTAL + ", got " + bytes.length + " bytes");
        }
        byte[][] parts = new byte[SIZES.length][];
        int offset = 0;
        // Each part is copied from the running offset, end exclusive: bytes 0–32, 32–36, 36–100,
        // 100–116 and 116–180.
        for (int i = 0; i < SIZES.length; i++) {
            parts[i] = Arrays.copyOfRange(bytes, offset, offset + SIZES[i]);
            offset += SIZES[i];
        }
        return new SignatureParts(parts[0], parts[1], parts[2], parts[3], parts[4]);
    }
}
