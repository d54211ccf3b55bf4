package qa;

import java.nio.ByteBuffer;

/**
 * The message codec under the engine's name: a is encodeMessage.
 */
public interface n_2 extends codecs.MessageCodec {
    default ByteBuffer a(Object message) {
        return encodeMessage(message);
    }
}
