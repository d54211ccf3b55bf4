/*
 * A single untyped sendResult call answers one message.
 */
package codecs;

/**
 * The typed reply of a basic message channel: encodes the value with the channel's codec.
 */
public interface BinaryReply {
    void sendResult(Object reply);
}
