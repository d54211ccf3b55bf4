package qa;

import java.nio.ByteBuffer;

import codecs.BinaryMessageHandler;

/**
 * Stand-in for the Flutter engine's binary messenger: sends a message to a channel name and
 * sets the handler of a channel name (a null handler removes it).
 */
public interface BinaryMessenger {
    void send(String channel, ByteBuffer message, channel.Reply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    void setMessageHandler(String channel, BinaryMessageHandler handler, h8.c_2 taskQueue);
}
