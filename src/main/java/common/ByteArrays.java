/*
 * Tests whether a byte array starts with another.
 */
package common;

public final class ByteArrays {
    private ByteArrays() {
    }

    public static boolean isPrefix(byte[] prefix, byte[] data) {
        // A prefix longer than the data can never match, and an empty prefix always does; {1,2} is
        // a prefix of {1,2,3} but not of {1}.
        if (data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
