/*
 * A registry entry pairing a type URL, stored as the parent's object identifier, with the function
 * that parses matching keys.
 */
package app.util;

import bytes.ImmutableBytes;

/** Registry entry: parses serializations whose type URL bytes (its object identifier) match, with its function. */
public final class KeyParser extends KeyParserEntry {
    public final KeyParsingFunction function;

    public KeyParser(ImmutableBytes typeUrl, KeyParsingFunction function) {
        super(typeUrl);
        this.function = function;
    }
}
