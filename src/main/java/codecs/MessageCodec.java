/*
 * Implementations pair encodeMessage with decodeMessage so a value survives a round trip through a
 * ByteBuffer.
 */
package codecs;

import java.nio.ByteBuffer;

/**
 * Turns a channel message into bytes and back. A null message is sent as a null buffer.
 */
public interface MessageCodec {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
