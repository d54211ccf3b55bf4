/*
 * Pairs type URL bytes with the function that parses parameters serialized under them; both are
 * fixed at construction.
 */
package app.util;

import bytes.ImmutableBytes;

/** Registry entry: parses serializations whose type URL bytes are typeUrl with its function. */
public final class ParamsParser {
    public final ImmutableBytes typeUrl;
    public final ParamsParsingFunction function;

    public ParamsParser(ImmutableBytes typeUrl, ParamsParsingFunction function) {
        this.typeUrl = typeUrl;
        this.function = function;
    }
}
