/*
 * The three default methods chain so that whichever one a handler overrides is reached. The
 * dispatcher's ResultReply call is cast to results.CallResult and passed to the results overload,
 * whose default forwards to handleMethodCall. The cast throws ClassCastException if the
 * dispatcher's result is not a results.CallResult.
 */
package channel;

import app.keyset.KeysetManager;
import audio.ResultReply;

/**
 * A method-call handler as the app's handlers write it: either handleMethodCall (reply.CallResult)
 * or onMethodCall (results.CallResult). The dispatcher's call reaches whichever one it overrides.
 */
public interface CallHandler extends codecs.MethodCallHandler {
    /** A handler that overrides neither method answers every call as not implemented. */
    default void handleMethodCall(KeysetManager call, reply.CallResult result) {
        result.notImplemented();
    }

    default void onMethodCall(KeysetManager call, results.CallResult result) {
        handleMethodCall(call, result);
    }

    @Override
    default void onMethodCall(KeysetManager call, ResultReply result) {
        onMethodCall(call, (results.CallResult) result);
    }
}
