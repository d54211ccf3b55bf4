/*
 * Static helper that passes a result to a signin.ResultCallback's onResult on the calling thread.
 */
package results;

import signin.ResultCallback;

/** Hands a sign-in result to the waiting callback. */
public final class Replies {
    private Replies() {
    }

    public static void deliver(ResultCallback callback, Object result) {
        callback.onResult(result);
    }
}
