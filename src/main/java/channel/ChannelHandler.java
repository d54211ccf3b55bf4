/*
 * handle is the only abstract method; the default onMessage passes the message and the reply to it
 * unchanged, so implementers write handle alone.
 */
package channel;

import app.keyset.KeysetManager;

/**
 * A basic-message handler as the player handlers write it; the dispatcher's onMessage reaches it.
 */
public interface ChannelHandler extends codecs.MessageHandler {
    void handle(Object message, KeysetManager reply);

    @Override
    default void onMessage(Object message, KeysetManager reply) {
        handle(message, reply);
    }
}
