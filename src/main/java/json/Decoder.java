/*
 * Turns text into an object using the given deserialization strategy.
 */
package json;

import kotlinx.serialization.DeserializationStrategy;

public interface Decoder {
    Object decode(DeserializationStrategy deserializer, String text);
}
