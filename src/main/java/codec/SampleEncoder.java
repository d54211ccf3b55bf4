/*
 * Serializes a duration and a list of cue texts into one byte array through DataOutputStream, so
 * numbers are big-endian and each text carries writeUTF's two-byte length prefix.
 */
package codec;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import collect.ItemList;

public final class SampleEncoder {
    private SampleEncoder() {
    }

    /** The cues as bytes: the duration (a Long, or -1 when null), the count, then each text. */
    public static byte[] encode(Object durationUs, ItemList items) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            // A null duration becomes -1; any non-Long value throws ClassCastException.
            out.writeLong(durationUs == null ? -1 : (Long) durationUs);
            out.writeInt(items.size());
            // For example, a null duration with texts "a" and "bc" gives 8 + 4 + 3 + 4 = 19 bytes.
            for (String text : items) {
                out.writeUTF(text);
            }
        } catch (IOException e) {
            // An IOException here, such as writeUTF rejecting a text longer than 65535 encoded
            // bytes, is rethrown unchecked as IllegalStateException.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
