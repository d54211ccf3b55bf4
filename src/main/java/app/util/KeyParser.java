package app.util;

import bytes.ImmutableBytes;

/** Registry entry: parses serializations whose type URL bytes (its object id a) match, with its function. */
public final class KeyParser extends w_2 {
    public final KeyParsingFunction function;

    public KeyParser(ImmutableBytes typeUrl, KeyParsingFunction function) {
        super(typeUrl);
        this.function = function;
    }
}
