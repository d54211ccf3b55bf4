/*
 * One method receives each decoded message with its reply object.
 */
package codecs;

import app.keyset.KeysetManager;

/**
 * Receives the decoded messages of one basic message channel; reply.sendResult answers them.
 */
public interface MessageHandler {
    void onMessage(Object message, KeysetManager reply);
}
