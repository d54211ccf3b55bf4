/*
 * Binds a channel name on a BinaryMessenger to the standard method codec. Incoming calls reach the
 * handler through a registered dispatcher; outgoing calls are encoded and sent one way.
 */
package codecs;

import app.keyset.KeysetManager;

/**
 * A named method channel on the engine's messenger, using the standard method codec.
 */
public final class MethodChannel implements messaging.EventSink {
    public final qa.BinaryMessenger messenger;
    public final String name;
    public final MethodCodec codec;

    public MethodChannel(qa.BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
        // Always the shared StandardMethodCodec instance; the constructor takes no codec.
        this.codec = StandardMethodCodec.INSTANCE;
    }

    /** Kind 12 is the incoming method-call dispatcher; a null handler unregisters the channel. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new KeysetManager(handler, 12, this));
    }

    /** Invokes a method on the UI side; the purchases events pass no callback and await no answer. */
    @Override
    public void emit(String method, Object args, Object callback) {
        // The callback argument is ignored and the reply is null, so no answer is decoded; args
        // must be encodable by the standard message codec, or encoding throws
        // IllegalArgumentException.
        messenger.send(name, StandardMethodCodec.INSTANCE.encodeMethodCall(method, args), null);
    }
}
