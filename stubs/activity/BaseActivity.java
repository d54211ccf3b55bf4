package activity;

import android.app.Activity;
import android.os.Bundle;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import codecs.BinaryMessageHandler;

/**
 * Stand-in for the Flutter activity: a plain Activity that owns an engine stand-in, whose binary
 * messenger hands each message sent to a channel name to the handler registered for it and
 * returns its reply. The Dart side is whoever calls send.
 */
public class BaseActivity extends Activity {
    public final Messenger messenger = new Messenger();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureChannels(messenger);
    }

    /** Called from onCreate: the app registers its channels on the engine's messenger here. */
    public void configureChannels(qa.BinaryMessenger messenger) {
    }

    public static final class Messenger implements qa.BinaryMessenger {
        private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

        @Override
        public void send(String name, ByteBuffer message, channel.Reply callback) {
            BinaryMessageHandler handler = handlers.get(name);
            channel.Reply reply = callback != null ? callback : ignored -> { };
            // As in the engine, a message to a channel with no handler is answered with null.
            if (handler == null) {
                reply.reply(null);
                return;
            }
            try {
                handler.handleIncomingMessage(message, reply);
            } catch (Exception e) {
                // Unlike the Flutter engine, which catches a handler's exception, logs it and
                // answers with an empty reply, this stub rethrows it wrapped, so the sender sees
                // the failure.
                throw new IllegalStateException("Failed to handle message on " + name, e);
            }
        }

        @Override
        public void setMessageHandler(String name, BinaryMessageHandler handler) {
            if (handler == null) {
                handlers.remove(name);
            } else {
                handlers.put(name, handler);
            }
        }

        /** The task queue is not kept: messages run on the sender's thread. */
        @Override
        public void setMessageHandler(String name, BinaryMessageHandler handler, h8.c_2 taskQueue) {
            setMessageHandler(name, handler);
        }

        /** Sends as the Dart side does and returns the encoded reply. */
        public ByteBuffer send(String name, ByteBuffer message) {
            ByteBuffer[] result = new ByteBuffer[1];
            send(name, message, reply -> result[0] = reply);
            return result[0];
        }
    }
}
