/*
 * Turns a handler's outcome into exactly one reply. Success and error are encoded as envelopes by
 * the codec of the MethodChannel stored in the dispatcher's extra field, and the encoded bytes go
 * out through the reply.
 */
package audio;

import app.keyset.KeysetManager;
import codecs.MethodChannel;
import codecs.MethodCodec;

/**
 * The result given to a method-call handler (kind 2): encodes the answer with the method codec of
 * the channel held by the dispatcher, and replies with it. Not implemented is a null reply.
 */
public final class ResultReply implements results.CallResult {
    public final KeysetManager channelHandler;
    public final int kind;
    public final channel.Reply reply;

    public ResultReply(KeysetManager channelHandler, int kind, channel.Reply reply) {
        this.channelHandler = channelHandler;
        this.kind = kind;
        this.reply = reply;
    }

    private MethodCodec codec() {
        // The codec is read on every call; extra must hold a MethodChannel, or the cast throws
        // ClassCastException.
        return ((MethodChannel) channelHandler.extra).codec;
    }

    @Override
    public void success(Object result) {
        reply.reply(codec().encodeSuccessEnvelope(result));
    }

    @Override
    public void error(String code, String message, Object details) {
        reply.reply(codec().encodeErrorEnvelope(code, message, details));
    }

    @Override
    public void notImplemented() {
        reply.reply(null);
    }
}
