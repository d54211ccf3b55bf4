/*
 * Turns a raw reply buffer into a call on a typed callback: owner is read as a SecureStoreHelper
 * whose tertiary field is the message codec and whose secondary field names the channel.
 */
package qa;

import java.nio.ByteBuffer;

import android.util.Log;

import app.util.SecureStoreHelper;

/**
 * The engine's reply to a message sent on a basic message channel (kind 0): decoded with the
 * channel's codec and handed to the sender's callback.
 */
public final class IncomingReplyHandler implements channel.Reply {
    public final Object owner;
    public final int kind;
    public final Object callback;

    public IncomingReplyHandler(Object owner, int kind, Object callback) {
        this.owner = owner;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void reply(ByteBuffer reply) {
        SecureStoreHelper channel = (SecureStoreHelper) owner;
        // Decoding and the callback both run inside the try, so a RuntimeException from either is
        // logged under a tag made of BasicMessageChannel# and the channel's secondary field
        // instead of being thrown.
        try {
            ((Reply) callback).reply(((codecs.MessageCodec) channel.tertiary).decodeMessage(reply));
        } catch (RuntimeException e) {
            // As the engine does, a failing callback is logged, not thrown back into it.
            Log.e("BasicMessageChannel#" + channel.secondary, "Failed to handle message reply", e);
        }
    }
}
