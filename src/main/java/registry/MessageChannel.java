/*
 * Binds a channel name and a codec to a messenger. The two-argument constructor uses
 * StandardMessageCodec.INSTANCE. setMessageHandler registers, under the name, a KeysetManager
 * built from the handler and this channel.
 */
package registry;

import app.keyset.KeysetManager;
import codecs.MessageCodec;
import codecs.MessageHandler;
import codecs.StandardMessageCodec;

/**
 * A named basic message channel on the engine's messenger.
 */
public final class MessageChannel {
    public final qa.BinaryMessenger messenger;
    public final String name;
    public final MessageCodec codec;

    public MessageChannel(qa.BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMessageCodec.INSTANCE);
    }

    public MessageChannel(qa.BinaryMessenger messenger, String name, MessageCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Kind 11 is the incoming-message dispatcher; a null handler unregisters the channel. */
    public void setMessageHandler(MessageHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new KeysetManager(handler, 11, this));
    }
}
