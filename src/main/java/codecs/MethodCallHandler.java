/*
 * The single method gets each decoded call paired with its result object.
 */
package codecs;

import app.keyset.KeysetManager;
import audio.ResultReply;

/**
 * Receives the decoded method calls of one method channel; the result answers the caller.
 */
public interface MethodCallHandler {
    void onMethodCall(KeysetManager call, ResultReply result);
}
