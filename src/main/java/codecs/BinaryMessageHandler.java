/*
 * Implementations receive the raw buffer and a reply; either checked exception may propagate to
 * the caller of handleIncomingMessage.
 */
package codecs;

import java.net.MalformedURLException;
import java.nio.ByteBuffer;

import org.json.JSONException;

/**
 * Receives the raw messages the messenger delivers to one channel name.
 */
public interface BinaryMessageHandler {
    void handleIncomingMessage(ByteBuffer message, channel.Reply reply) throws MalformedURLException, JSONException;
}
