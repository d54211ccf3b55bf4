/*
 * Callbacks receive the reply buffer through a single method.
 */
package channel;

import java.nio.ByteBuffer;

/**
 * The engine's reply to one binary message: the encoded answer, or null for none.
 */
public interface Reply {
    void reply(ByteBuffer reply);
}
