/*
 * Turns a type URL string into immutable ASCII bytes after checking each character.
 */
package app.util;

import bytes.ImmutableBytes;

import java.nio.charset.StandardCharsets;

/** Bytes of a printable ASCII string, as type URLs are keyed in the registry. */
public final class AsciiBytes {
    public static ImmutableBytes fromPrintable(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only '!' through '~' pass, so a space, a control character or any non-ASCII
            // character throws.
            if (c < '!' || c > '~') {
                throw new IllegalArgumentException("Not a printable ASCII character: " + c);
            }
        }
        return ImmutableBytes.copyOf(text.getBytes(StandardCharsets.US_ASCII));
    }
}
