/*
 * Converts between objects and JSON text through a configured Json instance, and turns its
 * failures into ParseException so callers handle one exception type.
 */
package json;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;

import serialization.ParseException;

/**
 * JSON through kotlinx-serialization; its failures surface as ParseException.
 */
public class JsonCodec implements Decoder {
    private final Json json;

    public JsonCodec(Json json) {
        this.json = json;
    }

    @Override
    public Object decode(DeserializationStrategy deserializer, String text) {
        // Any IllegalArgumentException thrown while decoding is wrapped, keeping its message and
        // cause.
        try {
            return json.decodeFromString(deserializer, text);
        } catch (IllegalArgumentException e) {
            // SerializationException is an IllegalArgumentException.
            throw new ParseException(e.getMessage(), e);
        }
    }

    public String encode(SerializationStrategy serializer, Object value) {
        try {
            // Encoding failures get the same wrapping, so both directions report errors the same
            // way.
            return json.encodeToString(serializer, value);
        } catch (IllegalArgumentException e) {
            throw new ParseException(e.getMessage(), e);
        }
    }
}
