/*
 * accept passes the token unchanged to the call's own onReceive consumer and has no error path of
 * its own.
 */
package billing.callbacks;

import java.util.function.Consumer;

/** After an acknowledge: hands the acknowledged token to the call. */
public final class CompletionCallback implements Consumer {
    public final SingleResultCall call;
    public final int kind;

    public CompletionCallback(SingleResultCall call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public void accept(Object token) {
        call.onReceive.accept(token);
    }
}
