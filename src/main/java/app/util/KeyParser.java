package app.util;

import bytes.ImmutableBytes;

/** Registry entry: parses serializations whose type URL bytes are typeUrl with its function. */
public final class KeyParser {
    public final ImmutableBytes typeUrl;
    public final KeyParsingFunction function;

    public KeyParser(ImmutableBytes typeUrl, KeyParsingFunction function) {
        this.typeUrl = typeUrl;
        this.function = function;
    }
}
