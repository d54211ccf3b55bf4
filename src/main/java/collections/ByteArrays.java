/*
 * Concatenates two byte arrays into a new one; for example, {1,2} and {3} give {1,2,3}.
 */
package collections;

public final class ByteArrays {
    private ByteArrays() {
    }

    public static byte[] plus(byte[] first, byte[] second) {
        byte[] result = java.util.Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
